package com.brinomex.videoconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

/** Each test runs on both converter screens, opened on a clip that ffmpeg makes. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{index}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][]{{MainActivity.class}, {MainActivityMain.class}});
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Class<? extends Activity> screen;
    private File clip;

    public ScreenTest(Class<? extends Activity> screen) {
        this.screen = screen;
    }

    @Before
    public void makeClip() throws Exception {
        clip = Device.makeClip(folder.getRoot());
    }

    @Test
    public void opensWithTitleRangeAndMp4Picked() throws Exception {
        Activity activity = Device.open(screen, clip);
        RangeBar rangeBar = activity.findViewById(R.id.rangebar1);
        assertFalse(rangeBar.isEnabled());

        Device.prepare(activity);
        assertEquals("clip.mp4", ((TextView) activity.findViewById(R.id.titletext)).getText().toString());
        assertTrue(rangeBar.isEnabled());
        assertEquals(0, rangeBar.getLeftIndex());
        assertEquals(10, rangeBar.getRightIndex());
        assertEquals(R.drawable.mp4_back, shadowOf(activity.findViewById(R.id.lay_mp4).getBackground()).getCreatedFromResId());
    }
}
