/*
 * Bridges FileDownloadTask reports to DEActivity: updates still in flight go to the dialog on the
 * UI thread, and completion closes the dialog before loadBackground may run.
 */
package app.listeners;

import com.selnedex.glittereffect.a.DEActivity;

import app.capture.FileDownloadTask;

public final class DEPreviewDownloadCallback implements FileDownloadTask.DownloadCallback {

    public final DEActivity activity;

    public DEPreviewDownloadCallback(DEActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(boolean done, int progress) {
        // On success the dialog closes and the preview loads. Otherwise DEPreviewProgressRunnable gets
        // the progress on the UI thread.
        if (done) {
            // The dialog is dismissed before the failure check, so a failed download still closes
            // it.
            activity.progressDialog.dismiss();
            if (progress < 0) return; // the download failed
            activity.loadBackground();
        } else {
            activity.runOnUiThread(new DEPreviewProgressRunnable(activity, progress));
        }
    }
}
