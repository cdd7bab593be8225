/*
 * Ties a FileDownloadTask to GlitterActivity, whose progressHelper takes the place of a progress
 * dialog; values still in flight go through GlitterProgressRunnable.
 */
package app.listeners;

import com.selnedex.glittereffect.a.GlitterActivity;

import app.capture.FileDownloadTask;

/**
 * Handles the result state from FileDownloadTask.
 */
public final class GlitterDownloadCallback implements FileDownloadTask.DownloadCallback {

    public final GlitterActivity activity;

    public GlitterDownloadCallback(GlitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(boolean done, int progress) {
        // On success the helper closes and the image loads. Otherwise the progress is posted to the UI
        // thread as progress.
        if (done) {
            // Closed before the failure check, so the helper goes away whether or not loadSticker
            // runs.
            activity.progressHelper.dismiss();
            if (progress < 0) return; // the download failed
            activity.loadSticker();
        } else {
            activity.runOnUiThread(new GlitterProgressRunnable(activity, progress));
        }
    }
}
