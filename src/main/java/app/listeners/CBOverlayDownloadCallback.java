/*
 * Bridges an overlay file download to CBActivity. Unfinished updates reach loadingHelper on the UI
 * thread, and completion closes it and then loads the sticker if progress is not negative.
 */
package app.listeners;

import app.capture.FileDownloadTask.DownloadCallback;

import com.selnedex.glittereffect.a.CBActivity;

public final class CBOverlayDownloadCallback implements DownloadCallback {
    public final CBActivity activity;

    public CBOverlayDownloadCallback(CBActivity activity) {
        this.activity = activity;
    }

    /**
     * Unfinished progress is posted to the UI thread and returns early. On completion, it
     * dismisses loadingHelper and then loads the overlay.
     */
    @Override
    public final void onProgress(boolean done, int progress) {
        if (!done) {
            activity.runOnUiThread(new CBOverlayProgressRunnable(activity, progress));
            return;
        }
        // The dialog is dismissed before the failure check, so it closes whether or not the
        // download succeeded.
        activity.loadingHelper.dismiss();
        if (progress < 0) return; // the download failed
        activity.loadSticker();
    }
}
