package app.ads;

/**
 * Only holds the NativeAdManager it was built with and adds no behaviour of its own.
 */
public final class AdHolderRef implements a.d.b.b.a.c0.a_2.c_2 {
    public final NativeAdManager manager;

    public AdHolderRef(NativeAdManager nativeAdManager) {
        this.manager = nativeAdManager;
    }
}
