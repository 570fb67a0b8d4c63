/*
 * Plays a video passed in through the intent and lets the user choose a start point, an output
 * format, a bitrate and a resolution. confirmDialog then hands an ffmpeg command for the chosen
 * range to RenderingModelClass. A range bar with one tick per second follows playback through
 * mRunnable, which reposts itself every 500 ms, and it seeks the player when the user drags the
 * left pin. Format taps set videoFormate and re-highlight a row, and the spinners overwrite
 * bitrate and resulation; confirmDialog reads all of these when it builds the output path.
 * Conversion results come back through OnError and OnComplete, which show an error dialog or pass
 * through ads to the ConvertedVideos screen.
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
import com.mahfuz.utils.print;
import com.netcompss.ffmpeg4android.GeneralUtils;
import com.skydoves.elasticviews.ElasticImageView;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import net.video.trimmer.util.TimeUtils;
import net.video.trimmer.util.Utils;

public class MainActivity extends AppCompatActivity implements RenderingModelClass.onImageRenderingNotify{

    /**
     * Output folder on external storage. confirmDialog writes each converted file here, under the
     * source's base name with the chosen extension.
     */
    public static final String DEFAULT_PATH = Environment.getExternalStorageDirectory()+"/ARC_VCC"+File.separator;
    private LinearLayout add_lay;
    /**
     * The format rows are bound in bind; formateClick resets them all and each convert_* handler
     * then paints one of them.
     */
    LinearLayout lay_mp4,lay_3gp,lay_mkv,lay_flv,lay_wmv,lay_mpeg4,lay_mpeg,lay_avi;
    ElasticImageView playPauseBtn;
    ElasticImageView convert_mpeg4;
    Context con;
    VideoView videoPlayer = null;
    public MediaPlayer mediaPlayer;
    TextView titletext;
    private RangeBar rangebar;
    private String videoUrl;
    /**
     * Last left-pin index, in seconds, that was sent to the player, so repeated change events at
     * the same index do not seek again.
     */
    private int seekMove=0;
    /**
     * True only between finger down and finger up on the range bar. It decides whether a pin
     * change came from the user, which seeks, or from playback, which does not.
     */
    private boolean rangeBarUserAction=false;
    public AdControllerPanel_test adControllerPanel_test;
    /**
     * Starts as mp4 to match the row highlighted in onCreate. bitrate and resulation below are
     * filled from the source's metadata in spinnerCall and then replaced by spinner picks; an
     * empty value makes confirmDialog leave out -s or fall back to 150k.
     */
    private String videoFormate="mp4";
    private String bitrate="";
    private String resulation="";

    Handler handler = new Handler();
    /**
     * Runs on the main thread through handler. While the video plays it moves the left pin to the
     * current second, unless the user is dragging, and then reposts itself, so the loop ends by
     * itself once playback stops. Example: at 12,700 ms the pin goes to 12.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoPlayer.isPlaying()) {
                print.message("currentPos" + videoPlayer.getCurrentPosition() / 1000);
                if (!rangeBarUserAction){
                    rangebar.setRangePinsByValue(videoPlayer.getCurrentPosition() / 1000, rangebar.getRightIndex());
                }
                updateProgress();
            }
        }
    };
    private boolean sourceFound=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which is why this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_main);
        con=this;
        // Binding must follow setContentView so that the ids resolve. It fills playPauseBtn, the
        // format rows and convert_mpeg4, and wires their click handlers.
        ButterKnife.bind(this);
        adControllerPanel_test=new AdControllerPanel_test(this);
        adControllerPanel_test.LoadRewardVideo(this);
        add_lay = findViewById(R.id.layout_adview);
        titletext=findViewById(R.id.titletext);
        rangebar=findViewById(R.id.rangebar1);

        Toolbar mToolbar=findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar arrow calls onBackPressed directly, so it leaves the activity without the
        // exit dialog that onKeyDown shows for the back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initUI assigns videoPlayer and its listeners, and startVideo below needs both before it
        // is given a path.
        initUI();
        Bundle extra=getIntent().getExtras();
        if(extra!=null)
        {
            // The launching screen passes the file path under videoPath and the display title
            // under title; the title goes into titletext rather than the action bar.
            videoUrl=extra.getString("videoPath");
            String title=extra.getString("title");
            getSupportActionBar().setTitle(null);
            titletext.setText(title);
            startVideo(videoUrl);
        }

        // Runs after videoUrl is set, because it reads the initial bitrate and resolution from
        // that file.
        spinnerCall();
        purchaseIconAnim();
        lay_mp4.setBackgroundResource(R.drawable.mp4_back);

        // Stays disabled until onPrepared knows the duration and sets the tick range.
        rangebar.setEnabled(false);

        rangebar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, final int rightPinIndex, String leftPinValue, String rightPinValue) {

                // Only user drags that move the left pin to a new second cause a seek. For
                // example, dragging from 4 to 9 seeks to 9000 ms, while pin moves made by
                // mRunnable are ignored.
                if (seekMove !=leftPinIndex &  rangeBarUserAction) {
                    seekMove = leftPinIndex;
                    videoPlayer.seekTo(seekMove * 1000);
                }
            }
        });

        // Returning false lets the range bar still process the touch. This listener only records
        // whether a drag is in progress.
        rangebar.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
              if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rangeBarUserAction=true;
                    print.message("Touch ACTION_DOWN");
                }
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                  rangeBarUserAction=false;
                  print.message("Touch ACTION_UP");
                }
                return false;
            }
        });
        // The banner loads only when online; otherwise its container is hidden so it takes no
        // space.
        if(NetInfo.isOnline(con))
        {
            adControllerPanel_test.LoadBanner(this, add_lay);
        }else {
            add_lay.setVisibility(View.GONE);
        }
    }
    public void infoDialog(){
        InfoDialog();
    }

    public void confirmDialog(){
        // Conversion needs an existing, non-empty source file. Otherwise a toast names the missing
        // path.
        if (GeneralUtils.checkIfFileExistAndNotEmpty(videoUrl)) {
            RenderingModelClass render=new RenderingModelClass(this,MainActivity.this,"");
            // Removes the trailing "."+extension from the name (Pattern.quote keeps the
            // extension's characters literal) and appends the chosen format. Example: clip.avi
            // with mp4 chosen becomes DEFAULT_PATH + clip.mp4.
            String outputFileUrl=DEFAULT_PATH+Utils.getFileName(videoUrl).replaceAll(Pattern.quote("."+Utils.getFileExt(videoUrl))+"$","")+"."+videoFormate;
            // Both pin indexes count seconds from the start, so a range of 5 to 20 gives -ss 5 and
            // -t 15.
            int timeDuration = rangebar.getRightIndex()-rangebar.getLeftIndex();
            int startTime=rangebar.getLeftIndex();
            render.setmDestinationFilePath(outputFileUrl,titletext.getText().toString());
            String[] command;
            // The four variants differ only in whether -s (resolution) is added and whether -b
            // (video bitrate) is the chosen bitrate or 150k; an empty value leaves that option out.
            if (FileUtils.isEmptyString(resulation) && FileUtils.isEmptyString(bitrate)) {
                command = new String[]{"ffmpeg", "-y", "-i", videoUrl, "-strict", "experimental", "-ss", Integer.toString(startTime), "-c", "copy", "-t", Integer.toString(timeDuration), "-vcodec", "mpeg4", "-b", "150k", "-ac", "2", "-ar", "22050", outputFileUrl};
            } else if (!FileUtils.isEmptyString(resulation) && !FileUtils.isEmptyString(bitrate)){
                command = new String[]{"ffmpeg", "-y", "-i", videoUrl, "-strict", "experimental", "-ss", Integer.toString(startTime), "-c", "copy", "-t", Integer.toString(timeDuration), "-vcodec", "mpeg4", "-b", bitrate, "-s", resulation, "-ac", "2", "-ar", "22050", outputFileUrl};
            }else if (FileUtils.isEmptyString(resulation)){
                command = new String[]{"ffmpeg", "-y", "-i", videoUrl, "-strict", "experimental", "-ss", Integer.toString(startTime), "-c", "copy", "-t", Integer.toString(timeDuration), "-vcodec", "mpeg4", "-b", bitrate, "-ac", "2", "-ar", "22050", outputFileUrl};
            }else {
                command = new String[]{"ffmpeg", "-y", "-i", videoUrl, "-strict", "experimental", "-ss", Integer.toString(startTime), "-c", "copy", "-t", Integer.toString(timeDuration), "-vcodec", "mpeg4", "-b", "150k", "-s", resulation, "-ac", "2", "-ar", "22050", outputFileUrl};
            }
            // The outcome arrives later through the OnStart, OnError and OnComplete callbacks this
            // class implements.
            render.executeCommands(command);
        } else {
            Toast.makeText(getApplicationContext(), videoUrl + " not found", Toast.LENGTH_LONG ).show();
        }
    }

    private void purchaseIconAnim(){
        // Shakes the convert_mpeg4 icon in 500 ms runs, repeated 5 times. It runs at start and
        // again on every format change.
        YoYo.with(Techniques.Shake).duration(500).repeat(5).playOn(findViewById(R.id.convert_mpeg4));
    }
    public void playPauseClick(){
        // videoPlayer is null only after onDestroy, so taps that arrive after teardown do nothing.
        if (videoPlayer!=null)
            playPauseEvent();
    }

    public void convert_mp4() {
        // formateClick first resets every row to the transparent colour. Only the tapped row then
        // gets its drawable, so a single format row stays highlighted.
        formateClick();
        videoFormate="mp4";
        lay_mp4.setBackgroundResource(R.drawable.mp4_back);
    }

    public void convert_3gp() {
        formateClick();
        videoFormate="3gp";
        lay_3gp.setBackgroundResource(R.drawable.gp3_back);
    }

    public void convert_mkv() {
        formateClick();
        videoFormate="mkv";
        lay_mkv.setBackgroundResource(R.drawable.mkv_back);
    }

    public void convert_flv() {
        formateClick();
        videoFormate="flv";
        lay_flv.setBackgroundResource(R.drawable.flv_back);
    }

    /**
     * Despite its name, this handler selects wmv, matching the convert_wmv id it is bound to.
     */
    public void convert_dv() {
        formateClick();
        videoFormate="wmv";
        lay_wmv.setBackgroundResource(R.drawable.wmv_back);
    }

    public void convert_gift() {
        // Tapping convert_mpeg4 shows a reward ad. If the ad closes without a reward, another ad
        // is shown with no follow-up listener; the output settings change in neither case.
        adControllerPanel_test.showRewardVideoAds(new AdCloseListener() {
            @Override
            public void onAdClosed(boolean isAdRewarded) {
                if (!isAdRewarded) {
                    adControllerPanel_test.showOnAdLoad(null);
                }
            }
        });

    }

    public void convert_mpeg() {
        formateClick();
        videoFormate="mpeg";
        lay_mpeg.setBackgroundResource(R.drawable.mpeg_back);
    }

    public void convert_avi() {
        formateClick();
        videoFormate="avi";
        lay_avi.setBackgroundResource(R.drawable.avi_back);

    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing the pending mRunnable stops the progress loop so it does not run against a
        // released player.
        if (handler!=null)
            handler.removeCallbacks(mRunnable);

        videoPlayer=null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause()", "onPause()");
    }

    /**
     * Clears the highlight from all eight rows before a handler marks the new choice, and restarts
     * the icon shake.
     */
    private void formateClick()
    {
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

    private void spinnerCall() {

        // Initial values come from the source file, for example 1,500,000 bps gives 1500k and the
        // resolution gives something like 1280x720. They stay in effect until the user picks a
        // spinner item.
        bitrate=getVideoBitrate(videoUrl);
        resulation=getVideoHeightWidth(videoUrl);
        AwesomeSpinner bitrateSpinner=findViewById(R.id.videoSize);
        AwesomeSpinner resulationSpinner=findViewById(R.id.videoQuality);
        ArrayAdapter<CharSequence> bitrateAdapter = ArrayAdapter.createFromResource(this,R.array.videoBitrate, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> resulationAdapter = ArrayAdapter.createFromResource(this,R.array.videoResulation, android.R.layout.simple_spinner_item);

        bitrateSpinner.setAdapter(bitrateAdapter, 0);
        bitrateSpinner.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Spinner picks replace the metadata values verbatim and go straight into the
                // ffmpeg command as the -b and -s arguments.
                bitrate=itemAtPosition;
            }
        });

        resulationSpinner.setAdapter(resulationAdapter, 0);
        resulationSpinner.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                resulation=itemAtPosition;
            }
        });
    }

    private void startVideo(String url) {
        try {
            // Any exception is printed and swallowed, which leaves the player without a source.
            videoPlayer.setVideoPath(url);
            videoPlayer.requestFocus();
        }catch (Exception e){e.printStackTrace();}
    }

    private void initUI() {
        videoPlayer = findViewById(R.id.fullvideoview);
        MediaController mediaController = new MediaController(MainActivity.this);
        mediaController.setAnchorView(videoPlayer);
        // With no media controller attached, no system controls appear; play and pause go only
        // through playPauseEvent.
        videoPlayer.setMediaController(null);
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                print.message("oncomplete");
                // When playback ends, the activity closes.
                finish();
            }

        });

        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                print.message("parcent onPrepared");
                mediaPlayer=mp;
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener()
                {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });

                mediaPlayer.setOnBufferingUpdateListener( new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    }
                });


                // Duration in seconds becomes the bar's last tick, so 95,400 ms gives ticks 0 to
                // 95. Only after this is the bar enabled for dragging.
                int dur = videoPlayer.getDuration() / 1000;
                rangebar.setEnabled(true);
                rangebar.setTickStart(0);
                rangebar.setTickEnd(dur);
            }
        });

        videoPlayer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the video toggles playback. Returning false leaves the event for
                // the view itself.
                playPauseEvent();
                return false;
            }
        });

        videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // IO, malformed, unsupported and timeout codes come as extra to MEDIA_ERROR_UNKNOWN.
                showProperErrorMessage(mp, what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra != 0 ? extra : what);
                // Returning true marks the error as handled, so VideoView neither shows its own
                // dialog nor calls the completion listener that would finish the activity.
                return true;
            }
        });
    }

    private void playPauseEvent() {
        // Shows the button with the icon for the next action, toggles playback, and hides the
        // button again 1.5 s later. Pausing removes the pending mRunnable, and starting posts it
        // so the pin resumes following playback.
        playPauseBtn.setVisibility(View.VISIBLE);

        if (videoPlayer.isPlaying()) {
            playPauseBtn.setImageResource(R.drawable.play);
            videoPlayer.pause();
            if (handler!=null)
                handler.removeCallbacks(mRunnable);

        } else {
            playPauseBtn.setImageResource(R.drawable.pause);
            videoPlayer.start();
            updateProgress();
        }

        new Handler().postDelayed(new Runnable() {
            public void run() {
                playPauseBtn.setVisibility(View.GONE);
            }
        }, 1500);

    }
    private void updateProgress() {
        // Schedules one mRunnable run 500 ms ahead; the loop continues only because mRunnable
        // reposts itself while the video plays.
        handler.postDelayed(mRunnable, 500);
    }

    private void InfoDialog() {
        // Does nothing for a null or empty path. Any failure while reading the details is
        // swallowed, and then no dialog is shown.
        if ((videoUrl != null) && (videoUrl.length() != 0)) {
            try {
                String name = "Name : " + Utils.getFileName(videoUrl);
                String path = "Path : " + videoUrl;
                String resulation = "Resulation : " + getVideoHeightWidth(videoUrl);
                // getVideoBitrate already ends in k, so the text reads, for example, 1500kbps.
                String bitrateText = "Bitrate : " + getVideoBitrate(videoUrl)+"bps";
                long fileSizeInBytes = Utils.getFileSize(videoUrl);
                String size = "Size : " + Utils.getFileSizeInFormat(fileSizeInBytes);
                String duration = "Duration : " + TimeUtils.toFormattedTime(videoPlayer.getDuration());

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Info");
                builder.setMessage(name + "\n.................." + "\n" + path + "\n.................." + "\n" + resulation + "\n.................." + "\n" + bitrateText + "\n.................." + "\n" + size + "\n.................." + "\n" + duration + "\n..................\n");
                builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();//show the alert message
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns width x height in the form ffmpeg's -s takes, for example 1920x1080, and releases
     * the retriever before returning.
     */
    private String getVideoHeightWidth(String videoUrl) {
        MediaMetadataRetriever vRetriever = new MediaMetadataRetriever();
        vRetriever.setDataSource(videoUrl);
        int vH = Integer.parseInt(vRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int vW = Integer.parseInt(vRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        try {
            vRetriever.release();
        } catch (IOException ignored) {
        }
        return vW + "x" + vH;
    }
    private String getVideoBitrate(String videoUrl)   {
        MediaMetadataRetriever vRetriever = new MediaMetadataRetriever();
        vRetriever.setDataSource(videoUrl);
        String metadata = vRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        try {
            vRetriever.release();
        } catch (IOException ignored) {
        }
        // A container may report no bitrate; "" then leaves the command at 150k.
        if (metadata == null) {
            return "";
        }
        int bitsPerSecond = Integer.parseInt(metadata);
        return bitsPerSecond / 1000 + "k";
    }
    /**
     * Maps the player's error code to a message; codes not listed keep the generic unknownError
     * text.
     */
    private void showProperErrorMessage(MediaPlayer mp, int what) {
        String message = getString(R.string.unknownError);
        if (what == MediaPlayer.MEDIA_ERROR_IO) {
            message = getString(R.string.fileOrNetworkError);
        } else if (what == MediaPlayer.MEDIA_ERROR_MALFORMED) {
            message = getString(R.string.bitstreamIsNot);
        } else if (what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
            message = getString(R.string.TheVideoIsStreamed);
        } else if (what == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            message = getString(R.string.someOperationTakes);
        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            message = getString(R.string.unspecifiedMedia);
        } else if (what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
            message = getString(R.string.bitstreamIsConforming);
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING) {
            message = getString(R.string.theVideoIstooComplex);
        } else if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
            message = getString(R.string.theMediaCannotBe);
        }

        // con is this activity, assigned in onCreate.
        Toast.makeText(con, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnStart() {

    }
    @Override
    public void OnError(String tag) {
        // A failed conversion shows a dialog whose Ok button also closes this activity.
        Error();
    }

    @Override
    public void OnComplete(String msg) {
        showUpdateDialog(msg);
    }

    /**
     * ConvertedVideos opens either way: straight away when the reward ad granted its reward, or
     * otherwise once the fallback ad closes.
     */
    private void showUpdateDialog(final String url) {
        adControllerPanel_test.showRewardVideoAds(new AdCloseListener() {
            @Override
            public void onAdClosed(boolean isAdRewarded) {
                if (!isAdRewarded) {
                    adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent=new Intent(MainActivity.this,ConvertedVideos.class);
                            startActivity(intent);
                        }

                    });
                } else {
                    Intent intent=new Intent(MainActivity.this,ConvertedVideos.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void Error() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Error");
        builder.setMessage("Error : Sorry, File format is not supported for this file or device");
        builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();//show the alert message
    }

    /**
     * Both size getters read the default display's metrics in pixels, fresh on each call.
     */
    public int getwidth(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public int getHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public void alartboxBackBtn(String title,String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setIcon(R.drawable.icon);
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
                // Exit dismisses the dialog and then finishes the activity; Not Yet only dismisses
                // it.
                exit();
            }
        });
        builder.setNegativeButton("Not Yet",new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void exit()
    {
        Log.e("onexit()","onexit()");
        MainActivity.this.finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A first back press, with no key repeat, opens the exit dialog and consumes the event.
        // Only the dialog's Exit button then finishes the activity; repeat events go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0)
        {
            String title=this.getResources().getString(R.string.app_name);
            String message=this.getResources().getString(R.string.exit);
            alartboxBackBtn(title,message);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
