/*
 * Runs a command line as a child process on a worker thread behind a modal ProgressDialog, logging
 * the command and each output line through print. runProcess judges success by the size of the
 * file at the path set by setmDestinationFilePath, so that call comes before executeCommands. The
 * result is posted to the main looper, which dismisses the dialog and then calls OnComplete or
 * OnError.
 */
package com.mahfuz.ffmpegRander;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mahfuz.utils.print;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs an ffmpeg command line as a process off the main thread while a progress dialog shows the
 * title, then reports the outcome on the main thread.
 */
public class RenderingModelClass {

    /**
     * OnStart runs on the caller's thread before the dialog opens; OnComplete and OnError run on
     * the main thread.
     */
    public interface onImageRenderingNotify {
        void OnStart();

        void OnError(String tag);

        void OnComplete(String msg);
    }

    private final Context context;
    private final onImageRenderingNotify notify;
    private final String tag;
    private String mDestinationFilePath;
    private String title;

    public RenderingModelClass(Context context, onImageRenderingNotify notify, String tag) {
        this.context = context;
        this.notify = notify;
        this.tag = tag;
    }

    /** Keeps the output path, making its folder, and the title shown while converting. */
    public void setmDestinationFilePath(String path, String title) {
        mDestinationFilePath = path;
        this.title = title;
        // Makes any missing parent folders of the output path; mkdirs gives false when they
        // already exist, and that result is ignored.
        new File(path).getParentFile().mkdirs();
    }

    /** OnComplete(output path) when ffmpeg exits 0 and the output is not empty, else OnError(tag). */
    public void executeCommands(final String[] argv) {
        notify.OnStart();
        print.message(TextUtils.join(" ", argv));
        // The four-argument show makes an indeterminate dialog that the user cannot cancel; only
        // the posted result runnable dismisses it.
        final ProgressDialog dialog = ProgressDialog.show(context, title, "Converting...", true);
        // The dialog and the listener must be touched on the UI thread, so the worker hands its
        // result to this main-looper Handler.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = runProcess(argv);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (done) {
                            notify.OnComplete(mDestinationFilePath);
                        } else {
                            notify.OnError(tag);
                        }
                    }
                });
            }
        }).start();
    }

    private boolean runProcess(String[] argv) {
        try {
            Process process = new ProcessBuilder(argv).redirectErrorStream(true).start();
            process.getOutputStream().close();
            BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Standard error is merged into this stream, which is read to its end before waitFor,
            // so a full pipe cannot stall the child.
            for (String line; (line = output.readLine()) != null; ) {
                print.message(line);
            }
            return process.waitFor() == 0 && new File(mDestinationFilePath).length() > 0;
        } catch (IOException | InterruptedException e) {
            print.message(e.toString());
            return false;
        }
    }
}
