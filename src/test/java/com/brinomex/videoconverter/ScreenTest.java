package com.brinomex.videoconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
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
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void convertsThePinnedRangeAndListsIt() throws Exception {
        Activity activity = openPrepared();
        RangeBar rangeBar = activity.findViewById(R.id.rangebar1);
        drag(rangeBar, 0, 2);
        drag(rangeBar, 10, 7);
        click(activity, R.id.confirm);
        Device.awaitConversion();

        File output = new File(Device.OUTPUT_DIR, "clip.mp4");
        assertEquals(5.0, Double.parseDouble(Device.probe(output.getPath()).get("duration")), 0.5);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConvertedVideos.class.getName(), next.getComponent().getClassName());
        ConvertedVideos list = Robolectric.buildActivity(ConvertedVideos.class, next).setup().get();
        assertTrue(((ArrayAdapter<String>) list.getListAdapter()).getPosition("clip.mp4") >= 0);
    }

    @Test
    public void refusedConversionShowsErrorWhoseOkCloses() throws Exception {
        Activity activity = openPrepared();
        click(activity, R.id.convert_mpeg);
        click(activity, R.id.confirm);
        Device.awaitConversion();

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(error).getTitle().toString());
        error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removedSourceGivesNotFoundToastAndRunsNothing() throws Exception {
        Activity activity = openPrepared();
        assertTrue(clip.delete());
        click(activity, R.id.confirm);
        assertEquals(clip.getPath() + " not found", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private Activity openPrepared() throws Exception {
        Activity activity = Device.open(screen, clip);
        Device.prepare(activity);
        return activity;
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
        float from = rangeBar.getWidth() * fromTick / 10f;
        float to = rangeBar.getWidth() * toTick / 10f;
        rangeBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        rangeBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, y, 0));
        rangeBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, y, 0));
    }
}
