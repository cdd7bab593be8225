package app.listeners;

import com.selnedex.glittereffect.a.FrameActivity;

/**
 * Carries one progress value into the FrameActivity progress dialog; FramePreviewDownloadCallback posts it.
 */
public final class FramePreviewProgressRunnable implements Runnable {
    public final FrameActivity activity;
    public final int position;

    public FramePreviewProgressRunnable(FrameActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        FrameActivity activity = this.activity;
        int position = this.position;
        activity.progressDialog.setProgress(position);
    }
}
