/*
 * Reacts to the Unity ads start. On success it has InterstitialManager load its Unity ad when ads
 * are enabled; on failure it only logs.
 */
package app.ads;

import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

/**
 * Loads the first unity interstitial once the unity ads have started.
 */
public class UnityInitListener implements IUnityAdsInitializationListener {

    public final AdConfigHolder holder;

    public UnityInitListener(AdConfigHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onInitializationComplete() {
        // adsEnabled is read when the start completes, not when the listener is made.
        if (holder.config.adsEnabled)
            InterstitialManager.getInstance().loadUnityAd();
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.e("UnityInitListener", "Unity ads failed to start: " + error + " " + message);
    }
}
