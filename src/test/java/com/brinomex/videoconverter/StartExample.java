/*
 * Not a check but a manual run: it reads the video path and the screen name from system
 * properties, opens that screen through Device as another app would, prepares the player and
 * prints the title and the pin indices.
 */
package com.brinomex.videoconverter;

import android.app.Activity;
import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts a converter screen on a video, as another app would, and prints what it shows:
 * mvn test -Dtest=StartExample -Dvideo=/path/clip.mp4 [-Dscreen=MainActivityMain]
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        String video = System.getProperty("video");
        if (video == null) {
            // Fails at once with a usage hint when no video is given.
            throw new IllegalArgumentException("give -Dvideo=<file>");
        }
        // Any other or missing screen value picks MainActivity.
        Class<? extends Activity> screen = "MainActivityMain".equals(System.getProperty("screen"))
                ? MainActivityMain.class : MainActivity.class;
        Activity activity = Device.open(screen, new File(video).getAbsoluteFile());
        Device.prepare(activity);
        RangeBar rangeBar = activity.findViewById(R.id.rangebar1);
        System.out.println(screen.getSimpleName() + " title: " + ((TextView) activity.findViewById(R.id.titletext)).getText());
        System.out.println(screen.getSimpleName() + " range bar pins: " + rangeBar.getLeftIndex() + " .. " + rangeBar.getRightIndex());
    }
}
