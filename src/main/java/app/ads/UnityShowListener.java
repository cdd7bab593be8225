/*
 * Reacts to Unity interstitial shows for its InterstitialManager. A failed show starts a new load.
 * A completed show starts a new load and the 41-second cooldown. Start and click events are
 * ignored.
 */
package app.ads;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityShowListener implements IUnityAdsShowListener {

    public final InterstitialManager owner;

    public UnityShowListener(InterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        owner.loadUnityAd();
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {

    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        owner.loadUnityAd();
        owner.startCooldown();
    }

}
