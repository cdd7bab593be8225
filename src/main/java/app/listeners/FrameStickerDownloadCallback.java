/*
 * FileDownloadTask callback for a sticker on FrameActivity. Updates reach progressDialog on the UI
 * thread, and completion closes the dialog and calls loadSticker unless progress is negative.
 */
package app.listeners;

import app.capture.FileDownloadTask.DownloadCallback;

import com.selnedex.glittereffect.a.FrameActivity;

public final class FrameStickerDownloadCallback implements DownloadCallback {
    public final FrameActivity activity;

    public FrameStickerDownloadCallback(FrameActivity activity) {
        this.activity = activity;
    }

    /**
     * When done, it dismisses the progress dialog and loads the sticker image. Otherwise it posts
     * progress through FrameStickerProgressRunnable.
     */
    @Override
    public final void onProgress(boolean done, int progress) {
        if (done) {
            // On completion the dialog is always dismissed, before the failure check.
            activity.progressDialog.dismiss();
            if (progress < 0) return; // the download failed
            activity.loadSticker();
        } else {
            activity.runOnUiThread(new FrameStickerProgressRunnable(activity, progress));
        }
    }
}
