/*
 * FrameImageDownloadCallback posts these through runOnUiThread, one instance per progress step,
 * since the value is final.
 */
package app.listeners;

import com.selnedex.glittereffect.a.FrameActivity;

/**
 * Sets the frame progress dialog to the progress captured at construction.
 */
public final class FrameImageProgressRunnable implements Runnable {

    public final FrameActivity activity;
    /**
     * Handed to setProgress unchanged, with no range check made here.
     */
    public final int progress;

    public FrameImageProgressRunnable(FrameActivity frameActivity, int progress) {
        this.activity = frameActivity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        activity.progressDialog.setProgress(progress);
    }
}
