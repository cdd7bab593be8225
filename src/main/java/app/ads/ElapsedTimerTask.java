/*
 * Each run adds one to the manager's tickCount on the Timer's thread, then posts an
 * AdRetryRunnable built from this task to the activity's UI thread.
 */
package app.ads;

import java.util.TimerTask;

/**
 * One tick of the rewarded ad wait: counts the tick and polls on the UI thread.
 */
public final class ElapsedTimerTask extends TimerTask {
    public final RewardedAdManager manager;

    public ElapsedTimerTask(RewardedAdManager rewardedAdManager) {
        this.manager = rewardedAdManager;
    }

    @Override
    public final void run() {
        manager.tickCount++;
        manager.activity.runOnUiThread(new AdRetryRunnable(this));
    }
}
