// Stand-in for Google Mobile Ads' AdSize: banner sizes in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A full-width banner for the given width in dp: a sixth of the width, kept between 50 and
     * 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // A width of 360 gives 60 dp and 240 gives 50, whereas the SDK picks the height per
        // device.
        int height = Math.max(50, Math.min(90, width / 6));
        return new AdSize(width, height);
    }

    public int getHeightInPixels(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (height * density + 0.5f);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
