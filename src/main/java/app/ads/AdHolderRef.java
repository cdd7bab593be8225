package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Hands a loaded native ad to the NativeAdManager it was built with.
 */
public final class AdHolderRef implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager manager;

    public AdHolderRef(NativeAdManager nativeAdManager) {
        this.manager = nativeAdManager;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        this.manager.nativeAd = nativeAd;
    }
}
