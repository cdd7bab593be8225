// Stand-in for Google Mobile Ads' FullScreenContentCallback: events of a shown full-screen ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /**
     * Abstract here, whereas the SDK gives it an empty body.
     */
    public abstract void onAdDismissedFullScreenContent();
}
