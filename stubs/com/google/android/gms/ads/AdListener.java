// Stand-in for Google Mobile Ads' AdListener: banner and native load events.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Abstract here, whereas the SDK gives it an empty body.
     */
    public abstract void onAdFailedToLoad(LoadAdError error);
}
