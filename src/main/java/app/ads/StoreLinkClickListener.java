/*
 * Click handler that AdsManager attaches to image banners. It tries a market: link for the entry's
 * package and, if that start throws, opens the web store page. The entry is looked up at click
 * time, so an out-of-range position makes both attempts fail, and the failure is only logged.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

/**
 * Opens the store page for the bannerAds entry at position, using its packageName as the package id.
 */
public final class StoreLinkClickListener implements android.view.View.OnClickListener {
    public final AdsManager adsManager;
    public final int position;
    public final Context context;

    public StoreLinkClickListener(AdsManager adsManager, int position, Context context) {
        this.adsManager = adsManager;
        this.position = position;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException outside the try if no AdsManager was given.
        Objects.requireNonNull(adsManager);
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adsManager.settings.bannerAds.get(position).packageName));
            // A new task, because context may not be an Activity.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (Exception unused) {
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + adsManager.settings.bannerAds.get(position).packageName));
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(webIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
