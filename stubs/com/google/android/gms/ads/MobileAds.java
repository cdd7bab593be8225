// Stand-in for Google Mobile Ads' MobileAds: the SDK start. No ad network is reached and no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean initialized = false;

    /**
     * Marks the SDK as started; the ad classes of this stand-in answer every request with "no fill".
     */
    public static void initialize(Context context) {
        initialized = context != null;
    }
}
