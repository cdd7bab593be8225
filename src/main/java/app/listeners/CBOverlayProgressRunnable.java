package app.listeners;

import com.selnedex.glittereffect.a.CBActivity;

/**
 * Carries one progress value to loadingHelper; CBOverlayDownloadCallback posts it to the UI thread.
 */
public final class CBOverlayProgressRunnable implements Runnable {
    public final CBActivity activity;
    public final int position;

    public CBOverlayProgressRunnable(CBActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        CBActivity activity = this.activity;
        int position = this.position;
        activity.loadingHelper.setProgress(position);
    }
}
