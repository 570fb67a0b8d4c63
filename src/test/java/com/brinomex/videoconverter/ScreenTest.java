/*
 * Robolectric tests of the two converter screens; the parameterized runner runs each test once on
 * MainActivity and once on MainActivityMain. Before each test, ffmpeg makes a fresh ten-second
 * 320x240 clip in a temporary folder. Device then opens the screen on that clip with ffprobe's
 * facts. The tests drive the screen with clicks, touches and clock advances, idling the main
 * looper by hand. Conversions run the real ffmpeg, so the tests wait with Device.awaitConversion
 * and read the command back from the print log.
 */
package com.brinomex.videoconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.appyvet.materialrangebar.RangeBar;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Each test runs on both converter screens, opened on a clip that ffmpeg makes. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenTest {

    /**
     * Each row is one constructor argument, and the name {index} labels the runs 0 and 1.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{index}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][]{{MainActivity.class}, {MainActivityMain.class}});
    }

    /**
     * The folder is deleted after each test, so every test gets its own clip.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Class<? extends Activity> screen;
    private File clip;

    public ScreenTest(Class<? extends Activity> screen) {
        this.screen = screen;
    }

    /**
     * Runs before each test; if ffmpeg cannot be started, every test fails here.
     */
    @Before
    public void makeClip() throws Exception {
        clip = Device.makeClip(folder.getRoot());
    }

    @Test
    public void opensWithTitleRangeAndMp4Picked() throws Exception {
        // Before the prepared listener fires, the bar is expected to be disabled.
        Activity activity = Device.open(screen, clip);
        RangeBar rangeBar = activity.findViewById(R.id.rangebar1);
        assertFalse(rangeBar.isEnabled());

        Device.prepare(activity);
        assertEquals("clip.mp4", ((TextView) activity.findViewById(R.id.titletext)).getText().toString());
        assertTrue(rangeBar.isEnabled());
        assertEquals(0, rangeBar.getLeftIndex());
        // A ten-second clip with one tick a second gives pins at 0 and 10.
        assertEquals(10, rangeBar.getRightIndex());
        // The mp4 tile is expected to be the highlighted one at first.
        assertEquals(R.drawable.mp4_back, shadowOf(activity.findViewById(R.id.lay_mp4).getBackground()).getCreatedFromResId());
    }

    @Test
    public void convertsThePinnedRangeAndListsIt() throws Exception {
        Activity activity = openPrepared();
        RangeBar rangeBar = activity.findViewById(R.id.rangebar1);
        // The left pin goes from tick 0 to 2, then the right pin from 10 to 7: a 2..7 s range, so
        // about 5 s of output.
        drag(rangeBar, 0, 2);
        drag(rangeBar, 10, 7);
        click(activity, R.id.confirm);
        // Waits until the progress dialog closes, while ffmpeg runs on the worker thread.
        Device.awaitConversion();

        File output = new File(Device.OUTPUT_DIR, "clip.mp4");
        // The output keeps the source name and goes in the shared output folder; its length must
        // be within 0.5 s of 5 s.
        assertEquals(5.0, Double.parseDouble(Device.probe(output.getPath()).get("duration")), 0.5);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConvertedVideos.class.getName(), next.getComponent().getClassName());
        ConvertedVideos list = Robolectric.buildActivity(ConvertedVideos.class, next).setup().get();
        assertTrue(((ArrayAdapter<String>) list.getListAdapter()).getPosition("clip.mp4") >= 0);
    }

    @Test
    public void refusedConversionShowsErrorWhoseOkCloses() throws Exception {
        Activity activity = openPrepared();
        // The test expects the mpeg choice to make the ffmpeg run fail, which leads to the Error
        // dialog.
        click(activity, R.id.convert_mpeg);
        click(activity, R.id.confirm);
        Device.awaitConversion();

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(error).getTitle().toString());
        clickButton(error, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removedSourceGivesNotFoundToastAndRunsNothing() throws Exception {
        Activity activity = openPrepared();
        // Deleting the clip after opening makes the check at confirm time fail.
        assertTrue(clip.delete());
        click(activity, R.id.confirm);
        assertEquals(clip.getPath() + " not found", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void playPauseTogglesWithArtAndTicksMoveTheLeftPinWithoutSeeking() throws Exception {
        Activity activity = openPrepared();
        VideoView video = activity.findViewById(R.id.fullvideoview);
        ImageView button = activity.findViewById(R.id.playPause);
        RangeBar rangeBar = activity.findViewById(R.id.rangebar1);

        // click idles the looper, so the posted play and art changes happen before the asserts.
        click(activity, R.id.playPause);
        assertTrue(video.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The shadow VideoView decodes nothing, so the position is moved by hand to 3.7 s.
        video.seekTo(3700);
        idleFor(500);
        // After 500 ms of play, the left pin is expected to follow the position (3700 ms gives
        // index 3), and no seek back is made.
        assertEquals(3, rangeBar.getLeftIndex());
        assertEquals(3700, video.getCurrentPosition());
        assertEquals(View.VISIBLE, button.getVisibility());
        // By 1.5 s of play, the play button is expected to hide.
        idleFor(1000);
        assertEquals(View.GONE, button.getVisibility());

        // A touch on the video pauses it and shows the play art again.
        touch(video);
        assertFalse(video.isPlaying());
        assertEquals(R.drawable.play, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, button.getVisibility());
        video.seekTo(6000);
        // While paused, the left pin is expected to stay at 3 even though the position moved to 6
        // s.
        idleFor(1000);
        assertEquals(3, rangeBar.getLeftIndex());
    }

    @Test
    public void draggingMovesTheNearerPinAndTheLeftPinSeeks() throws Exception {
        Activity activity = openPrepared();
        VideoView video = activity.findViewById(R.id.fullvideoview);
        RangeBar rangeBar = activity.findViewById(R.id.rangebar1);

        // From tick 0 the nearer pin is the left one, and moving it is expected to seek the video
        // to 4 s.
        drag(rangeBar, 0, 4);
        assertEquals(4, rangeBar.getLeftIndex());
        assertEquals(4000, video.getCurrentPosition());
        // Tick 9 is nearer the right pin at 10, so only the right pin moves and the position stays
        // at 4 s.
        drag(rangeBar, 9, 8);
        assertEquals(4, rangeBar.getLeftIndex());
        assertEquals(8, rangeBar.getRightIndex());
        assertEquals(4000, video.getCurrentPosition());
    }

    @Test
    public void eachFormatTileSetsItsFormatAndOnlyItsHighlight() throws Exception {
        Activity activity = openPrepared();
        // The eighth tile, mpeg4, has no entry in buttons, so the loop never picks it and it must
        // stay transparent throughout.
        int[] tiles = {R.id.lay_3gp, R.id.lay_mkv, R.id.lay_flv, R.id.lay_wmv, R.id.lay_mpeg, R.id.lay_avi, R.id.lay_mp4, R.id.lay_mpeg4};
        int[] buttons = {R.id.convert_3gp, R.id.convert_mkv, R.id.convert_flv, R.id.convert_wmv, R.id.convert_mpeg, R.id.convert_avi, R.id.convert_mp4};
        int[] highlights = {R.drawable.gp3_back, R.drawable.mkv_back, R.drawable.flv_back, R.drawable.wmv_back, R.drawable.mpeg_back, R.drawable.avi_back, R.drawable.mp4_back};
        String[] formats = {"3gp", "mkv", "flv", "wmv", "mpeg", "avi", "mp4"};
        for (int i = 0; i < buttons.length; i++) {
            click(activity, buttons[i]);
            // The chosen format is read straight from the screen's videoFormate field.
            assertEquals(formats[i], ReflectionHelpers.getField(activity, "videoFormate"));
            for (int j = 0; j < tiles.length; j++) {
                View tile = activity.findViewById(tiles[j]);
                if (i == j) {
                    assertEquals(highlights[i], shadowOf(tile.getBackground()).getCreatedFromResId());
                } else {
                    // Every other tile must be a transparent ColorDrawable; any other drawable
                    // type fails the cast.
                    assertEquals(Color.TRANSPARENT, ((ColorDrawable) tile.getBackground()).getColor());
                }
            }
        }
    }

    @Test
    public void spinnerPicksReplaceTheMetadataDefaultsInTheCommand() throws Exception {
        Activity activity = openPrepared();
        click(activity, R.id.confirm);
        Device.awaitConversion();
        // The first run uses the metadata defaults: the clip's own bitrate in kbit/s and its
        // 320x240 size.
        assertTrue(lastCommand().contains(" -b " + kbits() + "k -s 320x240 "));

        // Item 1 of each spinner is expected to mean 640x480 and 128k.
        pick(activity, R.id.videoSize, 1);
        pick(activity, R.id.videoQuality, 1);
        click(activity, R.id.confirm);
        Device.awaitConversion();
        assertTrue(lastCommand().contains(" -b 128k -s 640x480 "));
        // No audio bitrate flag is expected in the command.
        assertFalse(lastCommand().contains(" -ab "));
    }

    @Test
    public void sourceWithoutBitrateOpensAndConvertsAt150k() throws Exception {
        Map<String, String> facts = Device.probe(clip.getPath());
        // Without bit_rate, Device registers a null bitrate, as for a file that does not report
        // one.
        facts.remove("bit_rate");
        Activity activity = Device.open(screen, clip, facts);
        Device.prepare(activity);
        click(activity, R.id.confirm);
        Device.awaitConversion();
        // The screen is expected to fall back to 150k and still write a non-empty file.
        assertTrue(lastCommand().contains(" -b 150k -s 320x240 "));
        assertTrue(new File(Device.OUTPUT_DIR, "clip.mp4").length() > 0);
    }

    @Test
    public void infoShowsTheClipsFacts() throws Exception {
        Activity activity = openPrepared();
        click(activity, R.id.info);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Each fact must end its line; Size is in KB with one decimal, and Locale.US keeps the
        // decimal mark a dot.
        for (String fact : new String[]{"Name : clip.mp4", "Path : " + clip.getPath(), "Resulation : 320x240",
                "Bitrate : " + kbits() + "kbps", String.format(Locale.US, "Size : %.1f KB", clip.length() / 1024.0),
                "Duration : 00:10"}) {
            assertTrue(fact, message.contains(fact + "\n"));
        }
    }

    @Test
    public void giftRunsTheRewardAdFlowAndTheScreenStays() throws Exception {
        Activity activity = openPrepared();
        // convert_mpeg4 runs the reward ad path; the screen must neither close nor start another
        // screen.
        click(activity, R.id.convert_mpeg4);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeExitAndTheUpArrowGoesBack() throws Exception {
        Activity activity = openPrepared();
        // Only ACTION_DOWN is sent, and the exit question is expected to appear from it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit), shadowOf(dialog).getMessage().toString());
        clickButton(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickButton(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        Activity other = openPrepared();
        Toolbar toolbar = other.findViewById(R.id.toolbar);
        // The toolbar creates its navigation button without a view id, so each ImageButton child
        // is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(other.isFinishing());
    }

    @Test
    public void eachPlayerErrorCodeGivesItsText() throws Exception {
        Activity activity = openPrepared();
        MediaPlayer.OnErrorListener errors = shadowOf((VideoView) activity.findViewById(R.id.fullvideoview)).getOnErrorListener();
        // Pairs of player code and expected toast text; 12345 is a code that is not in the list.
        int[][] codes = {{MediaPlayer.MEDIA_ERROR_IO, R.string.fileOrNetworkError},
                {MediaPlayer.MEDIA_ERROR_MALFORMED, R.string.bitstreamIsNot},
                {MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK, R.string.TheVideoIsStreamed},
                {MediaPlayer.MEDIA_ERROR_TIMED_OUT, R.string.someOperationTakes},
                {MediaPlayer.MEDIA_ERROR_UNKNOWN, R.string.unspecifiedMedia},
                {MediaPlayer.MEDIA_ERROR_UNSUPPORTED, R.string.bitstreamIsConforming},
                {MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING, R.string.theVideoIstooComplex},
                {MediaPlayer.MEDIA_INFO_NOT_SEEKABLE, R.string.theMediaCannotBe},
                {12345, R.string.unknownError}};
        for (int[] code : codes) {
            assertTrue(errors.onError(new MediaPlayer(), code[0], 0));
            assertEquals(activity.getString(code[1]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void endOfVideoClosesMainActivityOnly() throws Exception {
        Activity activity = openPrepared();
        shadowOf((VideoView) activity.findViewById(R.id.fullvideoview)).getOnCompletionListener().onCompletion(new MediaPlayer());
        // Completion is expected to finish MainActivity, while MainActivityMain stays open.
        assertEquals(screen == MainActivity.class, activity.isFinishing());
    }

    @Test
    public void adAreaHoldsTheBannerOnlineAndIsGoneOffline() throws Exception {
        LinearLayout online = openPrepared().findViewById(R.id.layout_adview);
        assertEquals(View.VISIBLE, online.getVisibility());
        // Online, the ad area is expected to hold one child, the banner.
        assertEquals(1, online.getChildCount());

        // Clearing the active network makes the next opened screen see the device as offline.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.GONE, openPrepared().findViewById(R.id.layout_adview).getVisibility());
    }

    @Test
    public void rangeBarHidesTwoSecondsIntoPlaybackOnMainActivityMainAndShowsOnPause() throws Exception {
        Activity activity = openPrepared();
        RangeBar rangeBar = activity.findViewById(R.id.rangebar1);
        click(activity, R.id.playPause);
        idleFor(2000);
        assertEquals(screen == MainActivityMain.class ? View.GONE : View.VISIBLE, rangeBar.getVisibility());
        // A touch pauses the video, and both screens are expected to show the bar again.
        touch(activity.findViewById(R.id.fullvideoview));
        assertEquals(View.VISIBLE, rangeBar.getVisibility());
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp-xhdpi")
    public void displaySizeIsInPixels() throws Exception {
        Activity activity = openPrepared();
        assertEquals(800, (int) ReflectionHelpers.callInstanceMethod(activity, "getwidth"));
        assertEquals(1200, (int) ReflectionHelpers.callInstanceMethod(activity, "getHeight"));
    }

    /**
     * Opens the screen and fires the prepared listener, the state most tests start from.
     */
    private Activity openPrepared() throws Exception {
        Activity activity = Device.open(screen, clip);
        Device.prepare(activity);
        return activity;
    }

    private int kbits() throws Exception {
        // ffprobe gives bit_rate in bit/s, and integer division turns it into kbit/s: 123456 gives
        // 123.
        return Integer.parseInt(Device.probe(clip.getPath()).get("bit_rate")) / 1000;
    }

    /** The ffmpeg command that RenderingModelClass logged last. */
    private static String lastCommand() {
        // Stays null if nothing matches; the loop keeps the last match, so each conversion's
        // command replaces the one before it.
        String command = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("print")) {
            // RenderingModelClass logs the joined command first and then ffmpeg's output lines;
            // the command is told apart by how it starts.
            if (item.msg.startsWith("ffmpeg -")) {
                command = item.msg;
            }
        }
        return command;
    }

    private static void pick(Activity activity, int spinner, int item) {
        click(activity, spinner);
        // The spinner lists its items in an AlertDialog, and clicking an item runs the spinner's
        // pick listener.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static void clickButton(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // AlertDialog delivers the button click and the dismiss through a Handler, so the looper
        // is idled before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Advances the looper's clock and runs every task that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at the view's center, with no up event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    /** A click, then the main thread runs what it posts, so the next click is taken too. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down on one tick of the 0..10 s bar, moved to another and lifted. */
    private static void drag(RangeBar rangeBar, int fromTick, int toTick) {
        long now = SystemClock.uptimeMillis();
        float y = rangeBar.getHeight() / 2f;
        // Ticks are spaced evenly over the whole width, and the stub's indexAt rounds back: on a
        // 1000 px bar with 10 px pins, tick 7 is x 700, and (700-10)/980*10 = 7.04 gives index 7.
        float from = rangeBar.getWidth() * fromTick / 10f;
        float to = rangeBar.getWidth() * toTick / 10f;
        // The down event picks which pin moves, and the move event puts it on the target tick.
        rangeBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        rangeBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, y, 0));
        rangeBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, y, 0));
    }
}
