/*
 * Immutable pair of an activity and a progress value: run sets that progress on progressDialog,
 * and every update needs a new instance because both fields are final.
 */
package app.listeners;

import com.selnedex.glittereffect.a.FrameActivity;

/**
 * Carries one progress value into the FrameActivity progress dialog; FramePreviewDownloadCallback posts it.
 */
public final class FramePreviewProgressRunnable implements Runnable {
    public final FrameActivity activity;
    public final int progress;

    public FramePreviewProgressRunnable(FrameActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        activity.progressDialog.setProgress(progress);
    }
}
