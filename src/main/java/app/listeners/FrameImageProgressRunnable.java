package app.listeners;

import com.selnedex.glittereffect.a.FrameActivity;

/**
 * Sets the frame progress dialog to the index captured at construction.
 */
public final class FrameImageProgressRunnable implements Runnable {

    public final FrameActivity activity;
    public final int index;

    public FrameImageProgressRunnable(FrameActivity frameActivity, int i) {
        this.activity = frameActivity;
        this.index = i;
    }

    @Override
    public final void run() {
        activity.progressDialog.setProgress(index);
    }
}
