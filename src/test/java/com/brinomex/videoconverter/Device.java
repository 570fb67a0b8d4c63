package com.brinomex.videoconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.VideoView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * Does the phone's part under Robolectric, which reads no video files: ffprobe's facts about a
 * video go into Robolectric's media shadows, and the VideoView is prepared as a player would.
 */
class Device {

    /**
     * Each screen fixes its DEFAULT_PATH when its class loads, and Robolectric gives each test its
     * own external storage; reading both in one place makes them name one folder, as on a phone.
     */
    static final String OUTPUT_DIR =
            MainActivity.DEFAULT_PATH.equals(MainActivityMain.DEFAULT_PATH) ? MainActivity.DEFAULT_PATH : null;

    /** Runs a command and gives its standard output; fails unless it exits 0. */
    static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        StringBuilder out = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line; (line = reader.readLine()) != null; ) {
            out.append(line).append('\n');
        }
        if (process.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + " failed");
        }
        return out.toString();
    }

    /** A 10 s, 320x240 clip with AAC sound, made by ffmpeg. */
    static File makeClip(File dir) throws Exception {
        File clip = new File(dir, "clip.mp4");
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=10:size=320x240:rate=10",
                "-f", "lavfi", "-i", "sine=duration=10", "-c:v", "mpeg4", "-c:a", "aac", "-shortest", clip.getPath());
        return clip;
    }

    /** width, height, duration (s) and bit_rate (bit/s) of a video, as ffprobe reads them. */
    static Map<String, String> probe(String path) throws Exception {
        Map<String, String> facts = new HashMap<>();
        for (String line : run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height:format=duration,bit_rate", "-of", "default=nw=1", path).split("\n")) {
            String[] pair = line.split("=", 2);
            facts.put(pair[0], pair[1]);
        }
        return facts;
    }

    /** Opens a screen on the video as another app would, with the metadata the phone would read. */
    static <T extends Activity> T open(Class<T> screen, File video) throws Exception {
        return open(screen, video, probe(video.getPath()));
    }

    /** As above, with the given facts; a missing one is a key that the file doesn't report. */
    static <T extends Activity> T open(Class<T> screen, File video, Map<String, String> facts) throws Exception {
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, facts.get("width"));
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, facts.get("height"));
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, facts.get("bit_rate"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("videoPath", video.getPath()).putExtra("title", video.getName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf((VideoView) activity.findViewById(R.id.fullvideoview))
                .setDuration((int) (Double.parseDouble(facts.get("duration")) * 1000));
        return activity;
    }

    /** The player has read the video: VideoView's prepared listener fires. */
    static void prepare(Activity activity) {
        VideoView video = activity.findViewById(R.id.fullvideoview);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
    }

    /** Lets the main thread run until the conversion's progress dialog is gone. */
    static void awaitConversion() throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the conversion did not end");
    }
}
