/*
 * Bridges a background file download to CBActivity. Progress goes to the loading dialog on the UI
 * thread, and completion closes the dialog and then loads the background unless progress reports
 * failure.
 */
package app.listeners;

import app.capture.FileDownloadTask.DownloadCallback;

import com.selnedex.glittereffect.a.CBActivity;

public final class CBBackgroundDownloadCallback implements DownloadCallback {
    public final CBActivity activity;

    public CBBackgroundDownloadCallback(CBActivity activity) {
        this.activity = activity;
    }

    /**
     * When done, it dismisses loadingHelper and loads the background. Otherwise it posts progress
     * through CBBackgroundProgressRunnable on the UI thread.
     */
    @Override
    public final void onProgress(boolean done, int progress) {
        if (done) {
            activity.loadingHelper.dismiss();
            if (progress < 0) return; // the download failed
            activity.loadBackground();
        } else {
            // Each update is posted as its own runnable holding that call's progress value.
            activity.runOnUiThread(new CBBackgroundProgressRunnable(activity, progress));
        }
    }
}
