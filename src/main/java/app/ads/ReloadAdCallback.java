/*
 * Overrides only dismissal; other full-screen events keep the empty base behavior. The stored
 * context is reused, so an Activity context also extends profileName on each reload.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;

// Prepares the next interstitial when the shown ad calls back.
public class ReloadAdCallback extends FullScreenContentCallback {

    public final InterstitialManager manager;
    public final Context context;

    public ReloadAdCallback(InterstitialManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.prepareInterstitial(context);
    }
}
