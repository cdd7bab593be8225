/*
 * Tracks the ad screen through a static weak reference. The screen registers itself with enter,
 * and exit finishes it if it is still alive, then clears the reference. A second exit therefore
 * does nothing.
 */
package com.selnedex.glittereffect.a;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Leaves the house ad screen: close and back both end here.
 */
public class AdsExitHandler {
    // The ad screen now showing; weak, so a closed screen is not kept.
    public static WeakReference<Activity> current = new WeakReference<>(null);

    public static void enter(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void exit() {
        Activity activity = current.get();
        if (activity != null)
            activity.finish();
        current = new WeakReference<>(null);
    }
}
