// Stand-in for Facebook Audience Network's AudienceNetworkAds: the SDK start. No ad network is reached and no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized = false;

    /**
     * Marks the SDK as started.
     */
    public static void initialize(Context context) {
        initialized = context != null;
    }
}
