/*
 * Plays one local video in a VideoView, lets the user mark a time span on a RangeBar and pick an
 * output format, bitrate and resolution, then has RenderingModelClass run an ffmpeg command for
 * that span. onCreate must set the layout and call ButterKnife.bind before initUI assigns
 * videoPlayer, and the "videoPath" extra must be read before spinnerCall reads its metadata. Two
 * handlers share the playback state: one moves the left pin every 500 ms while playing, the other
 * hides the bar 2 s after playback starts. Format buttons, spinners and the bar write
 * videoFormate, bitrate, resulation and the pin indices, which confirmDialog reads to build the
 * command; RenderingModelClass reports back through OnStart, OnError and OnComplete.
 */
package com.brinomex.videoconverter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.appyvet.materialrangebar.RangeBar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.isapanah.awesomespinner.AwesomeSpinner;
import com.mahfuz.Add.AdClickListener;
import com.mahfuz.Add.AdCloseListener;
import com.mahfuz.Add.AdControllerPanel_test;
import com.mahfuz.ffmpegRander.RenderingModelClass;
import com.mahfuz.utils.FileUtils;
import com.mahfuz.utils.NetInfo;
import com.netcompss.ffmpeg4android.GeneralUtils;
import com.skydoves.elasticviews.ElasticImageView;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import net.video.trimmer.util.TimeUtils;
import net.video.trimmer.util.Utils;

public class MainActivityMain extends AppCompatActivity implements RenderingModelClass.onImageRenderingNotify {

    /**
     * Evaluated once when the class loads; every output goes to the ARC_VCC folder under the
     * external storage root.
     */
    public static final String DEFAULT_PATH =
            Environment.getExternalStorageDirectory() + "/ARC_VCC" + File.separator;

    /**
     * Null until initUI runs and again after onDestroy, which is why playPauseClick checks it.
     */
    VideoView videoPlayer = null;
    Context con;

    // Bound by MainActivityMain$$ViewBinder
    ElasticImageView playPauseBtn;


    LinearLayout lay_mp4;
    LinearLayout lay_3gp;
    LinearLayout lay_mkv;
    LinearLayout lay_flv;
    LinearLayout lay_wmv;
    LinearLayout lay_mpeg4;
    LinearLayout lay_mpeg;
    LinearLayout lay_avi;
    ElasticImageView convert_mpeg4;

    private LinearLayout add_lay;
    TextView titletext;
    private RangeBar rangebar;
    /**
     * While false the bar is hidden, and the progress runnable stops moving the left pin.
     */
    private boolean rangebarVisible = true;
    /**
     * Last left-pin index the player was sent to, in seconds, so the listener seeks only when that
     * index changes.
     */
    private int seekMove = 0;
    /**
     * True between ACTION_DOWN and ACTION_UP on the bar; it separates the user's drags from pin
     * moves made by the progress runnable, which would otherwise feed back into seeks.
     */
    private boolean rangeBarUserAction = false;
    /**
     * Used as the output file extension; ffmpeg picks the container from that extension.
     */
    private String videoFormate = "mp4";
    private String bitrate = "";
    private String resulation = "";
    private String videoUrl;

    Handler handler_rangeBar = new Handler();
    /**
     * Posted 2000 ms after rangeBarVisible; if playback is paused by then, the bar stays shown.
     */
    Runnable mRunnable_rangeBar = new Runnable() {
        @Override
        public void run() {
            if (videoPlayer != null && videoPlayer.isPlaying()) {
                rangebar.setVisibility(View.GONE);
                rangebarVisible = false;
            }
        }
    };
    Handler handler = new Handler();
    /**
     * While playing, sets the left pin to the current second and keeps the right pin, e.g. a
     * position of 12,400 ms gives index 12, then reposts itself through updateProgress. If
     * playback is paused when it fires, it stops; playPauseEvent starts it again.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoPlayer.isPlaying()) {
                if (!rangeBarUserAction && rangebarVisible) {
                    rangebar.setRangePinsByIndices(videoPlayer.getCurrentPosition() / 1000, rangebar.getRightIndex());
                }
                updateProgress();
            }
        }
    };
    public AdControllerPanel_test adControllerPanel_test;
    public MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        con = this;

        // Must follow setContentView so findRequiredView can locate the views; the fields it fills
        // are used further down in onCreate.
        ButterKnife.bind(this);
        adControllerPanel_test = new AdControllerPanel_test(this);
        adControllerPanel_test.LoadRewardVideo(this);
        add_lay = findViewById(R.id.layout_adview);
        titletext = findViewById(R.id.titletext);
        rangebar = findViewById(R.id.rangebar1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs before startVideo because it assigns videoPlayer.
        initUI();


        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            videoUrl = extras.getString("videoPath");
            String title = extras.getString("title");
            getSupportActionBar().setTitle(null);
            titletext.setText(title);
            startVideo(videoUrl);
        }


        // Runs after the extras are read because it fetches bitrate and resolution from videoUrl.
        spinnerCall();
        purchaseIconAnim();
        // Highlights mp4 to match the initial value of videoFormate.
        lay_mp4.setBackgroundResource(R.drawable.mp4_back);

        // Stays disabled until onPrepared sets the tick range to the video's length.
        rangebar.setEnabled(false);
        rangebar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {

                // Seeks only for the user's drags, and only when the left index changes; indices
                // are seconds, so pin 7 gives seekTo(7000). Moving the right pin never seeks.
                if ((seekMove != leftPinIndex) & rangeBarUserAction) {
                    seekMove = leftPinIndex;
                    videoPlayer.seekTo(seekMove * 1000);
                }
            }

        });
        // Returning false lets RangeBar still handle the touch; ACTION_DOWN keeps the bar up while
        // dragging and ACTION_UP restarts the 2-second hide timer.
        rangebar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rangeBarUserAction = true;
                    cancelRangeBarHide();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    rangeBarUserAction = false;
                    rangeBarVisible();

                }
                return false;
            }
        });

        // The banner loads only when NetInfo reports a connection; otherwise its container is
        // removed from the layout.
        if (NetInfo.isOnline(con)) {
            adControllerPanel_test.LoadBanner(this, add_lay);

        } else {
            add_lay.setVisibility(View.GONE);
        }

    }

    public void infoDialog() {
        InfoDialog();
    }

    public void confirmDialog() {


        // Converts only if the source path exists and is not empty; otherwise a toast names the
        // path.
        if (GeneralUtils.checkIfFileExistAndNotEmpty(videoUrl)) {
            RenderingModelClass renderingModel = new RenderingModelClass(this, this, "");

            // The extension from Utils.getFileExt is removed from the end of the name only, with
            // its dot matched literally through Pattern.quote, and videoFormate is appended; e.g.
            // a name "clip.v1.mp4" with ext "mp4" and format "avi" gives DEFAULT_PATH +
            // "clip.v1.avi".
            String destinationPath = DEFAULT_PATH + Utils.getFileName(videoUrl).replaceAll(Pattern.quote("." + Utils.getFileExt(videoUrl)) + "$", "") + "." + videoFormate;

            // Pins 5 and 20 give -ss 5 -t 15.
            int duration = rangebar.getRightIndex() - rangebar.getLeftIndex();
            // Both indices are whole seconds, because onPrepared sets the ticks to 0 through the
            // duration in seconds.
            int start_time = rangebar.getLeftIndex();

            renderingModel.setmDestinationFilePath(destinationPath, titletext.getText().toString());
            // -y overwrites an existing output. Because -ss comes after -i, ffmpeg seeks in the
            // output. resulation and bitrate come from the source metadata or from the spinner
            // text; a source without a bitrate is converted at 150k.
            renderingModel.executeCommands(new String[]{"ffmpeg", "-y", "-i", videoUrl, "-strict", "experimental", "-ss", Integer.toString(start_time), "-c", "copy", "-t", Integer.toString
                    (duration), "-vcodec", "mpeg4", "-b", FileUtils.isEmptyString(bitrate) ? "150k" : bitrate, "-s", resulation, "-ac", "2", "-ar", "22050", destinationPath});

        } else {
            Toast.makeText(getApplicationContext(), videoUrl + " not found", Toast.LENGTH_LONG).show();
        }


    }


    private void purchaseIconAnim() {

        // Shakes the convert_mpeg4 view for 500 ms, repeated 5 times, each time a format is
        // picked.
        YoYo.with(Techniques.Shake)
                .duration(500)
                .repeat(5)
                .playOn(findViewById(R.id.convert_mpeg4));

    }

    public void playPauseClick() {

        if (videoPlayer != null) {
            playPauseEvent();
        }
    }

    /**
     * Each format picker clears every highlight through formateClick first, then sets the
     * extension and highlights its own layout, so only the latest pick is marked.
     */
    public void convert_mp4() {
        formateClick();
        videoFormate = "mp4";
        lay_mp4.setBackgroundResource(R.drawable.mp4_back);
    }

    public void convert_3gp() {
        formateClick();
        videoFormate = "3gp";
        lay_3gp.setBackgroundResource(R.drawable.gp3_back);

    }

    public void convert_mkv() {
        formateClick();
        videoFormate = "mkv";
        lay_mkv.setBackgroundResource(R.drawable.mkv_back);
    }

    public void convert_flv() {
        formateClick();
        videoFormate = "flv";
        lay_flv.setBackgroundResource(R.drawable.flv_back);
    }

    public void convert_dv() {
        formateClick();
        videoFormate = "wmv";
        lay_wmv.setBackgroundResource(R.drawable.wmv_back);
    }

    /**
     * Leaves videoFormate unchanged; it shows a reward video and, when that closes without a
     * reward, calls showOnAdLoad with no listener.
     */
    public void convert_gift() {

        adControllerPanel_test.showRewardVideoAds(new AdCloseListener() {
            @Override
            public void onAdClosed(boolean reward) {

                if (!reward) {
                    adControllerPanel_test.showOnAdLoad(null);
                }
            }
        });
    }

    public void convert_mpeg() {
        formateClick();
        videoFormate = "mpeg";
        lay_mpeg.setBackgroundResource(R.drawable.mpeg_back);

    }

    public void convert_avi() {
        formateClick();
        videoFormate = "avi";
        lay_avi.setBackgroundResource(R.drawable.avi_back);
    }

    /**
     * Removing both runnables stops posted work from touching the bar or the player after
     * destruction; nulling videoPlayer makes playPauseClick ignore late taps.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(mRunnable);
        }
        if (handler_rangeBar != null) {
            handler_rangeBar.removeCallbacks(mRunnable_rangeBar);
        }
        videoPlayer = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause()", "onPause()");
    }


    /**
     * Resets all eight format layouts to colorTrans_ and replays the shake on convert_mpeg4.
     */
    private void formateClick() {
        lay_mp4.setBackgroundColor(getResources().getColor(R.color.colorTrans_));
        lay_3gp.setBackgroundColor(getResources().getColor(R.color.colorTrans_));
        lay_mkv.setBackgroundColor(getResources().getColor(R.color.colorTrans_));
        lay_flv.setBackgroundColor(getResources().getColor(R.color.colorTrans_));
        lay_wmv.setBackgroundColor(getResources().getColor(R.color.colorTrans_));
        lay_mpeg4.setBackgroundColor(getResources().getColor(R.color.colorTrans_));
        lay_mpeg.setBackgroundColor(getResources().getColor(R.color.colorTrans_));
        lay_avi.setBackgroundColor(getResources().getColor(R.color.colorTrans_));
        purchaseIconAnim();
    }

    /**
     * Defaults come from the source metadata, e.g. 1,200,000 bps gives "1200k" and a 1280 by 720
     * video gives "1280x720"; a spinner pick replaces the default with the item text.
     */
    private void spinnerCall() {

        bitrate = getVideoBitrate(videoUrl);
        resulation = getVideoHeightWidth(videoUrl);
        AwesomeSpinner bitrateSpinner = findViewById(R.id.videoSize);
        AwesomeSpinner resulationSpinner = findViewById(R.id.videoQuality);

        ArrayAdapter<CharSequence> bitrateAdapter = ArrayAdapter.createFromResource(this,
                R.array.videoBitrate, android.R.layout.simple_spinner_item);

        ArrayAdapter<CharSequence> resulationAdapter = ArrayAdapter.createFromResource(this,
                R.array.videoResulation, android.R.layout.simple_spinner_item);

        // The picked item text is passed to ffmpeg verbatim as -b or -s.
        bitrateSpinner.setAdapter(bitrateAdapter, 0);
        bitrateSpinner.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                bitrate = itemAtPosition;
            }
        });
        resulationSpinner.setAdapter(resulationAdapter, 0);
        resulationSpinner.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                resulation = itemAtPosition;
            }
        });


    }

    /**
     * Exceptions from setting the path are printed and swallowed here; playback failures arrive
     * later through the OnErrorListener.
     */
    private void startVideo(String videoPath) {
        try {
            videoPlayer.setVideoPath(videoPath);
            videoPlayer.requestFocus();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUI() {
        videoPlayer = findViewById(R.id.fullvideoview);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoPlayer);
        // The VideoView gets no media controller, so playback is driven only by touches on the
        // video and playPauseBtn.
        videoPlayer.setMediaController(null);
// Media Player
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        // Keeps the MediaPlayer and maps the bar to whole seconds, e.g. 95,600 ms gives ticks 0 to
        // 95, so each pin index equals a second in the video.
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {


            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });
                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, final int percent) {

                    }
                });

                int duration = videoPlayer.getDuration() / 1000;

                rangebar.setEnabled(true);
                rangebar.setTickStart(0);
                rangebar.setTickEnd(duration);
            }
        });
        // Every touch on the video toggles playback; returning false lets the VideoView still
        // handle the event.
        videoPlayer.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                playPauseEvent();
                return false;
            }
        });
        videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // IO, malformed, unsupported and timeout codes come as extra to MEDIA_ERROR_UNKNOWN.
                showProperErrorMessage(mp, what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra != 0 ? extra : what);
                // Returning true marks the error handled, so VideoView shows no dialog of its own
                // and the completion listener is not called.
                return true;
            }
        });


    }

    /**
     * Pausing stops the progress runnable and keeps the bar shown; starting schedules progress and
     * the 2-second hide. Each call posts its own 1500 ms hide of the button on a new Handler, and
     * those posts are not cancelled.
     */
    private void playPauseEvent() {
        playPauseBtn.setVisibility(View.VISIBLE);
        if (videoPlayer.isPlaying()) {
            playPauseBtn.setImageResource(R.drawable.play);
            videoPlayer.pause();
            if (handler != null) {
                handler.removeCallbacks(mRunnable);
            }
            cancelRangeBarHide();
        } else {
            playPauseBtn.setImageResource(R.drawable.pause);
            videoPlayer.start();
            updateProgress();
            rangeBarVisible();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playPauseBtn.setVisibility(View.GONE);
            }
        }, 1500);
    }

    /**
     * The hide only takes effect if playback is still running when the 2000 ms post fires.
     */
    private void rangeBarVisible() {
        rangebarVisible = true;
        rangebar.setVisibility(View.VISIBLE);
        handler_rangeBar.postDelayed(mRunnable_rangeBar, 2000);

    }

    /**
     * Keeps the bar visible and cancels the pending auto-hide.
     */
    private void cancelRangeBarHide() {
        if (handler_rangeBar != null) {
            handler_rangeBar.removeCallbacks(mRunnable_rangeBar);
        }
        rangebarVisible = true;
        rangebar.setVisibility(View.VISIBLE);
    }

    private void updateProgress() {
        // A single 500 ms post; mRunnable reposts itself while playing, giving two pin updates per
        // second.
        handler.postDelayed(mRunnable, 500);

    }


    private void InfoDialog() {
        // Does nothing without a video path; any exception while reading metadata or building the
        // dialog is swallowed, so the dialog is then not shown.
        if (videoUrl != null && videoUrl.length() != 0) {
            try {
                String name = "Name : " + Utils.getFileName(videoUrl);
                String path = "Path : " + videoUrl;
                // This local shadows the resulation field, so showing info never changes the
                // resolution used for conversion.
                String resulation = "Resulation : " + getVideoHeightWidth(videoUrl);
                String bitrateText = "Bitrate : " + getVideoBitrate(videoUrl) + "bps";
                String size = "Size : " + Utils.getFileSizeInFormat(Utils.getFileSize(videoUrl));
                String duration = "Duration : " + TimeUtils.toFormattedTime(videoPlayer.getDuration());
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Info");
                alertDialog.setMessage(name + "\n..................\n" + path + "\n..................\n" + resulation + "\n..................\n" + bitrateText +
                        "\n..................\n" + size + "\n..................\n" + duration + "\n..................\n");
                alertDialog.setNeutralButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = alertDialog.create();
                alert.show();


            } catch (Exception ignored) {

            }
        }

    }

    /**
     * Returns width then height, e.g. width 1920 and height 1080 give "1920x1080", the form
     * ffmpeg's -s expects; the retriever is released before returning.
     */
    private String getVideoHeightWidth(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        int Height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int Width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
        return Width + "x" + Height;
    }

    private String getVideoBitrate(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        String metadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
        // A container may report no bitrate; "" then leaves the command at 150k.
        if (metadata == null) {
            return "";
        }
        int bitrate = Integer.parseInt(metadata);
        // Integer division truncates, e.g. 1,499,999 bps gives "1499k".
        return (bitrate / 1000) + "k";
    }

    private boolean sourceFound = false;

    /**
     * Maps a MediaPlayer error or info code to a string resource; a code matching none of the
     * branches keeps unknownError.
     */
    private void showProperErrorMessage(MediaPlayer mp, int what) {
        String errorMessage = getString(R.string.unknownError);

        if (what == MediaPlayer.MEDIA_ERROR_IO) {
            errorMessage = getString(R.string.fileOrNetworkError);
        } else if (what == MediaPlayer.MEDIA_ERROR_MALFORMED) {
            errorMessage = getString(R.string.bitstreamIsNot);
        } else if (what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
            errorMessage = getString(R.string.TheVideoIsStreamed);
        } else if (what == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            errorMessage = getString(R.string.someOperationTakes);
        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            errorMessage = getString(R.string.unspecifiedMedia);
        } else if (what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
            errorMessage = getString(R.string.bitstreamIsConforming);
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING) {
            errorMessage = getString(R.string.theVideoIstooComplex);
        } else if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
            errorMessage = getString(R.string.theMediaCannotBe);
        }
        Toast.makeText(con, errorMessage, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void OnStart() {

    }

    /**
     * Called by RenderingModelClass when the ffmpeg run fails; the message is not shown.
     */
    @Override
    public void OnError(String message) {
        Error();
    }

    @Override
    public void OnComplete(String message) {
        showUpdateDialog(message);
    }

    /**
     * Both branches end in ConvertedVideos; without a reward, another ad is shown first and its
     * close opens that screen.
     */
    private void showUpdateDialog(final String outputPath) {
        adControllerPanel_test.showRewardVideoAds(new AdCloseListener() {
            @Override
            public void onAdClosed(boolean isAdRewarded) {
                if (!isAdRewarded) {
                    adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(MainActivityMain.this, ConvertedVideos.class);
                            startActivity(intent);
                        }
                    });

                } else {
                    Intent intent = new Intent(MainActivityMain.this, ConvertedVideos.class);
                    startActivity(intent);

                }

            }
        });

    }

    /**
     * The OK button also finishes this activity, returning the user to the previous screen.
     */
    private void Error() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Error");
        alertDialog.setMessage("Error : Sorry, File format is not supported for this file or " +
                "device");
        alertDialog.setNeutralButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        MainActivityMain.this.finish();
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();

    }

    /**
     * Current display width in pixels, read from the default display's metrics.
     */
    public int getwidth() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Current display height in pixels, read the same way as getwidth.
     */
    public int getHeight() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Exit finishes the activity through exit(); Not Yet only dismisses the dialog.
     */
    public void alartboxBackBtn(String title, String message) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

        alertbox.setTitle(title);
        alertbox.setMessage(message);
        alertbox.setIcon(R.drawable.icon);
        alertbox.setPositiveButton("Exit",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        exit();
                    }
                });
        alertbox.setNegativeButton("Not Yet", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertbox.show();
    }

    public void exit() {
        Log.e("onexit()", "onexit()");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is consumed and opens the exit prompt; repeats from a held key
        // fall through to super. The toolbar's up arrow calls onBackPressed directly and skips
        // this prompt.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            alartboxBackBtn(getResources().getString(R.string.app_name), getResources().getString(R.string.exit));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
