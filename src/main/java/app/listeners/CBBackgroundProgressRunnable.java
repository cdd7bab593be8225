/*
 * Holds an activity and the progress value captured when it was created, so later updates cannot
 * change what this runnable sets.
 */
package app.listeners;

import com.selnedex.glittereffect.a.CBActivity;

/**
 * Sets one progress value on loadingHelper; CBBackgroundDownloadCallback posts it through runOnUiThread.
 */
public final class CBBackgroundProgressRunnable implements Runnable {
    public final CBActivity activity;
    public final int progress;

    public CBBackgroundProgressRunnable(CBActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        activity.loadingHelper.setProgress(progress);
    }
}
