/*
 * Follows one Unity rewarded show for a RewardedAdManager. A start clears adLoaded, a finished
 * show grants the reward only when the state is COMPLETED, and both a finish and a failure load
 * the next ad.
 */
package app.ads;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class RewardedUnityShowListener implements IUnityAdsShowListener {

    public final RewardedAdManager manager;

    public RewardedUnityShowListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    /**
     * A failed show only reloads, and no reward is granted.
     */
    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        manager.loadUnityAd();
    }

    /**
     * A shown ad cannot show again.
     */
    @Override
    public void onUnityAdsShowStart(String placementId) {
        manager.adLoaded = false;
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        // A click changes nothing for the reward.
    }

    /**
     * Only a video watched to the end grants the reward; then the next one loads.
     */
    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED)
            manager.grantReward();
        // Runs for every completion state, so a skipped video also loads a fresh ad.
        manager.loadUnityAd();
    }
}
