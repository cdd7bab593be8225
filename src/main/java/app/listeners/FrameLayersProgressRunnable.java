package app.listeners;

import com.selnedex.glittereffect.a.FrameActivity;

/**
 * Sets the frame progress dialog to the index given at construction, posted through runOnUiThread.
 */
public final class FrameLayersProgressRunnable implements Runnable {

    public final FrameActivity activity;
    public final int index;

    public FrameLayersProgressRunnable(FrameActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    @Override
    public final void run() {
        activity.progressDialog.setProgress(index);
    }
}
