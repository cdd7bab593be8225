/*
 * FileDownloadTask callback for FrameActivity's frame image. Each update is wrapped in a
 * FrameImageProgressRunnable for the UI thread, and completion closes progressDialog and, unless
 * the download failed, calls loadFrameImage.
 */
package app.listeners;

import app.capture.FileDownloadTask.DownloadCallback;

import com.selnedex.glittereffect.a.FrameActivity;

public final class FrameImageDownloadCallback implements DownloadCallback {
    public final FrameActivity activity;

    public FrameImageDownloadCallback(FrameActivity activity) {
        this.activity = activity;
    }

    /**
     * When done, it dismisses the progress dialog and loads the frame image. Otherwise it posts
     * progress via FrameImageProgressRunnable on the UI thread.
     */
    @Override
    public final void onProgress(boolean done, int progress) {
        if (done) {
            // Closing comes first, so the dialog goes away on both success and failure.
            activity.progressDialog.dismiss();
            if (progress < 0) return; // the download failed
            activity.loadFrameImage();
        } else {
            activity.runOnUiThread(new FrameImageProgressRunnable(activity, progress));
        }
    }
}
