/*
 * Handles confirmation of the rewarded-ad dialog. A loaded AdMob rewarded ad is shown at once.
 * Otherwise the loader appears, tickCount is reset to 0, and a fresh timer runs an
 * ElapsedTimerTask every second after a one-second delay.
 */
package app.ads;

import android.content.DialogInterface;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Timer;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final RewardedAdManager manager;

    public DialogConfirmListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RewardedAd rewardedAd = manager.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.show(manager.activity, manager.rewardListener);
            return;
        }
        manager.loaderDialog.showDialog();
        manager.tickCount = 0;
        Timer timer = manager.timer;
        // Any earlier timer is cancelled first, so the old and new timers do not both keep
        // running.
        if (timer != null) {
            timer.cancel();
            manager.timer = null;
        }
        Timer newTimer = new Timer();
        manager.timer = newTimer;
        newTimer.scheduleAtFixedRate(new ElapsedTimerTask(manager), 1000, 1000);
    }
}
