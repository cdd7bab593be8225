/*
 * Opens the store page for the interstitialAds entry at position and then finishes the activity.
 * It tries a market: link first and, if that start throws, the web store address. The entry is
 * read from the shared settings at click time.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

/**
 * Same store-link fallback as StoreLinkClickListener, but it reads interstitialAds.
 */
public final class ActivityStoreClickListener implements android.view.View.OnClickListener {
    public final InterstitialManager interstitialManager;
    public final int position;
    public final Activity activity;

    public ActivityStoreClickListener(InterstitialManager interstitialManager, int position, Activity activity) {
        this.interstitialManager = interstitialManager;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Fails with NullPointerException if no manager was given. This happens before any intent
        // is built and outside the try.
        Objects.requireNonNull(interstitialManager);
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + interstitialManager.settings.interstitialAds.get(position).packageName));
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(marketIntent);
        } catch (Exception unused) {
            // Any exception from the first attempt, including an out-of-range position, ends up
            // here and is retried with the web address.
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + interstitialManager.settings.interstitialAds.get(position).packageName));
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(webIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not either start succeeded, so the activity closes even when no store
        // page opened.
        activity.finish();
    }
}
