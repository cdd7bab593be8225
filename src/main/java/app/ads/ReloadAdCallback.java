package app.ads;

import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;

// Prepares the next interstitial when the shown ad calls back.
public class ReloadAdCallback extends FullScreenContentCallback {

    public final InterstitialManager callback;
    public final Context context;

    public ReloadAdCallback(InterstitialManager callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Goes through prepareInterstitial, so with an Activity context profileName grows again.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        callback.prepareInterstitial(context);
    }
}
