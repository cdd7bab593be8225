// Stand-in for Google Mobile Ads' RewardedAdLoadCallback: the answer to RewardedAd.load.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    /**
     * Abstract here, whereas the SDK's load callbacks have empty bodies.
     */
    public abstract void onAdLoaded(RewardedAd ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
