package app.listeners;

import com.selnedex.glittereffect.a.CBActivity;

/**
 * Sets one progress value on loadingHelper; CBBackgroundDownloadCallback posts it through runOnUiThread.
 */
public final class CBBackgroundProgressRunnable implements Runnable {
    public final CBActivity activity;
    public final int position;

    public CBBackgroundProgressRunnable(CBActivity activity, int position) {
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
