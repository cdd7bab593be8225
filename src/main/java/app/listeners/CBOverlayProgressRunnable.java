/*
 * Captures the activity and one progress value when created, so each posted update sets exactly
 * the value it was built with.
 */
package app.listeners;

import com.selnedex.glittereffect.a.CBActivity;

/**
 * Carries one progress value to loadingHelper; CBOverlayDownloadCallback posts it to the UI thread.
 */
public final class CBOverlayProgressRunnable implements Runnable {
    public final CBActivity activity;
    public final int progress;

    public CBOverlayProgressRunnable(CBActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        activity.loadingHelper.setProgress(progress);
    }
}
