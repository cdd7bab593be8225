/*
 * Sets FrameActivity's progressDialog to one fixed value when run; FrameStickerDownloadCallback
 * makes one per update and posts it to the UI thread.
 */
package app.listeners;

import com.selnedex.glittereffect.a.FrameActivity;

public final class FrameStickerProgressRunnable implements Runnable {

    public final FrameActivity activity;
    public final int progress;

    public FrameStickerProgressRunnable(FrameActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        activity.progressDialog.setProgress(progress);
    }
}
