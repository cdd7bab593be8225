/*
 * Opens the store page for the nativeAds entry at position. It tries a market: link first and, if
 * that start throws, the web store address with the same package id. Unlike the interstitial
 * variant it finishes nothing, and a second failure is only logged.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

/**
 * Store-link click handler for nativeAds entries. The index is resolved at click time, so one
 * out of range is caught like a failed start.
 */
public final class NativeStoreClickListener implements android.view.View.OnClickListener {
    public final NativeAdManager nativeAdManager;
    public final int position;
    public final Context context;

    public NativeStoreClickListener(NativeAdManager nativeAdManager, int position, Context context) {
        this.nativeAdManager = nativeAdManager;
        this.position = position;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // A missing manager throws here, outside the try, so it does not lead to the web fallback.
        Objects.requireNonNull(nativeAdManager);
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + nativeAdManager.config.nativeAds.get(position).packageName));
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (Exception unused) {
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + nativeAdManager.config.nativeAds.get(position).packageName));
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(webIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
