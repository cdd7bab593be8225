/*
 * FileDownloadTask callback for FrameActivity's preview background. Its final call is
 * loadBackground, as with DEPreviewDownloadCallback on the DE screen.
 */
package app.listeners;

import app.capture.FileDownloadTask.DownloadCallback;

import com.selnedex.glittereffect.a.FrameActivity;

public final class FramePreviewDownloadCallback implements DownloadCallback {
    public final FrameActivity activity;

    public FramePreviewDownloadCallback(FrameActivity activity) {
        this.activity = activity;
    }

    /**
     * When done, it dismisses the progress dialog and loads the frame preview. Otherwise it posts
     * progress via FramePreviewProgressRunnable to the UI thread.
     */
    @Override
    public final void onProgress(boolean done, int progress) {
        if (done) {
            // Dismissed before the negative-progress check, so a failed download also clears the
            // dialog and leaves the background as it was.
            activity.progressDialog.dismiss();
            if (progress < 0) return; // the download failed
            activity.loadBackground();
        } else {
            activity.runOnUiThread(new FramePreviewProgressRunnable(activity, progress));
        }
    }
}
