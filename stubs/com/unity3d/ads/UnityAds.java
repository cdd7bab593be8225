// Stand-in for Unity Ads' UnityAds: initialization completes, but no ad ever loads or shows.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public class UnityAds {
    private static String gameId;

    public enum UnityAdsInitializationError {
    }

    public enum UnityAdsLoadError {
        NO_FILL
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }

    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        UnityAds.gameId = gameId;
        if (listener != null)
            listener.onInitializationComplete();
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (listener != null)
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill for placement " + placementId);
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (listener != null)
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not ready");
    }
}
