package app.ads;

import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.ads.UnityAds;

import java.util.Timer;

/**
 * One poll of the rewarded ad wait started by DialogConfirmListener.
 */
public final class AdRetryRunnable implements Runnable {
    public final ElapsedTimerTask timerTask;

    public AdRetryRunnable(ElapsedTimerTask elapsedTimerTask) {
        this.timerTask = elapsedTimerTask;
    }

    @Override
    public final void run() {
        ElapsedTimerTask elapsedTimerTask = this.timerTask;
        // The ad is ready when either a rewardedAd object exists or adLoaded is set.
        boolean adReady = true;
        if (elapsedTimerTask.manager.rewardedAd == null && !elapsedTimerTask.manager.adLoaded) {
            adReady = false;
        }
        if (adReady) {
            elapsedTimerTask.manager.adsHelper.dismissDialog();
            RewardedAdManager rewardedAdManager = elapsedTimerTask.manager;
            RewardedAd rewardedAd = rewardedAdManager.rewardedAd;
            // The rewardedAd object takes priority over the Unity ad.
            if (rewardedAd != null) {
                rewardedAd.show(rewardedAdManager.activity, rewardedAdManager.fullScreenListener);
            } else if (rewardedAdManager.adLoaded) {
                try {
                    RewardedUnityShowListener unityShowListener = new RewardedUnityShowListener(rewardedAdManager);
                    if (rewardedAdManager.adLoaded) {
                        UnityAds.show(rewardedAdManager.activity, rewardedAdManager.config.rewardedPlacement, unityShowListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cancelling and clearing the timer stops further polls once an ad was shown.
            Timer timer = elapsedTimerTask.manager.timer;
            if (timer != null) {
                timer.cancel();
                elapsedTimerTask.manager.timer = null;
            }
        } else if (elapsedTimerTask.manager.tickCount > 8) {
            elapsedTimerTask.manager.adsHelper.dismissDialog();
            Toast.makeText(elapsedTimerTask.manager.activity, "Sorry! No video available. Please try again!", 0).show();
            Timer timer = elapsedTimerTask.manager.timer;
            if (timer != null) {
                timer.cancel();
                elapsedTimerTask.manager.timer = null;
            }
        }
    }
}
