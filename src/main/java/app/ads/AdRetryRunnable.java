/*
 * Polls whether a rewarded ad is ready. When the AdMob ad or the Unity ad is available, it
 * dismisses the loader, shows that ad and stops the manager's timer. When neither is ready and
 * tickCount is above 8, it dismisses the loader, shows a toast and stops the timer. Otherwise it
 * does nothing and leaves the timer to call again.
 */
package app.ads;

import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.ads.UnityAds;

import java.util.Timer;

public final class AdRetryRunnable implements Runnable {
    public final ElapsedTimerTask timerTask;

    public AdRetryRunnable(ElapsedTimerTask elapsedTimerTask) {
        this.timerTask = elapsedTimerTask;
    }

    @Override
    public final void run() {
        boolean adReady = true;
        // Ready means an AdMob rewarded ad object exists or the Unity ad is flagged as loaded.
        if (timerTask.manager.rewardedAd == null && !timerTask.manager.adLoaded) {
            adReady = false;
        }
        if (adReady) {
            timerTask.manager.loaderDialog.dismissDialog();
            RewardedAdManager rewardedAdManager = timerTask.manager;
            RewardedAd rewardedAd = rewardedAdManager.rewardedAd;
            // The AdMob ad takes priority; the Unity placement is shown only when no AdMob ad is
            // held.
            if (rewardedAd != null) {
                rewardedAd.show(rewardedAdManager.activity, rewardedAdManager.rewardListener);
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
            Timer timer = timerTask.manager.timer;
            if (timer != null) {
                // Cancelling and clearing the timer stops further polls; the null check skips this
                // when no timer is set.
                timer.cancel();
                timerTask.manager.timer = null;
            }
        } else if (timerTask.manager.tickCount > 8) {
            timerTask.manager.loaderDialog.dismissDialog();
            Toast.makeText(timerTask.manager.activity, "Sorry! No video available. Please try again!", Toast.LENGTH_SHORT).show();
            Timer timer = timerTask.manager.timer;
            if (timer != null) {
                timer.cancel();
                timerTask.manager.timer = null;
            }
        }
    }
}
