package app.ads;

import android.content.DialogInterface;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Timer;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final RewardedAdManager manager;

    public DialogConfirmListener(RewardedAdManager rewardedAdManager) {
        this.manager = rewardedAdManager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RewardedAdManager rewardedAdManager = this.manager;
        RewardedAd rewardedAd = rewardedAdManager.rewardedAd;
        // A ready rewardedAd is shown at once, with no loading state.
        if (rewardedAd != null) {
            rewardedAd.show(rewardedAdManager.activity, rewardedAdManager.fullScreenListener);
            return;
        }
        rewardedAdManager.adsHelper.showDialog();
        // Restarts the count so the 8-tick limit is measured from this click.
        rewardedAdManager.tickCount = 0;
        // Any earlier timer is cancelled first, so only one ElapsedTimerTask polls at a time.
        Timer timer = rewardedAdManager.timer;
        if (timer != null) {
            timer.cancel();
            rewardedAdManager.timer = null;
        }
        Timer newTimer = new Timer();
        rewardedAdManager.timer = newTimer;
        // The first run comes after 1000 ms, then one every 1000 ms.
        newTimer.scheduleAtFixedRate(new ElapsedTimerTask(rewardedAdManager), 1000, 1000);
    }
}
