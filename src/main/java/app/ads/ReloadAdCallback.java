package app.ads;

import android.content.Context;

// Prepares the next interstitial when the shown ad calls back.
public class ReloadAdCallback extends a.d.b.b.a.k {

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
    public void a() {
        callback.prepareInterstitial(context);
    }
}
