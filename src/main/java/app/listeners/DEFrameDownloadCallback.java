/*
 * Receives FileDownloadTask progress for a frame download on DEActivity and uses its
 * progressDialog both to show progress and to mark completion.
 */
package app.listeners;

import app.capture.FileDownloadTask.DownloadCallback;

import com.selnedex.glittereffect.a.DEActivity;

/**
 * Download callback for DEActivity. When done, it dismisses the dialog and then loads the frame
 * image. Otherwise it posts the progress value to the UI thread.
 */
public final class DEFrameDownloadCallback implements DownloadCallback {
    public final DEActivity activity;

    public DEFrameDownloadCallback(DEActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(boolean done, int progress) {
        if (done) {
            // The dialog is closed before the failure check, so a negative progress value still
            // ends the loading state but skips loadSticker.
            activity.progressDialog.dismiss();
            if (progress < 0) return; // the download failed
            activity.loadSticker();
        } else {
            activity.runOnUiThread(new DEFrameProgressRunnable(activity, progress));
        }
    }
}
