/*
 * Loads and shows native ads from one shared instance. loadNativeAd requests config.nativeId, and
 * when that id is "0" or its load fails, it tries config.nativeFallbackId once; AdHolderRef stores
 * a loaded ad in nativeAd. populateNativeAd shows that ad and returns false when there is none, so
 * the caller can use showNativeImage, which rotates through config.nativeAds. Nothing happens
 * while config.adsEnabled is false.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.selnedex.glittereffect.R;

import app.capture.ImageLoader;
import app.databinding.AdFrameBinding;
import app.databinding.NativeAdDetailBinding;
import app.editor.AppConfig;

/**
 * This class is used to show native ads: a google native ad when one has loaded, otherwise the
 * custom native images of nativeAds.
 * Singleton.
 */
public class NativeAdManager {
    public static NativeAdManager instance;

    public AppConfig config = AppConfig.getInstance();

    // This holds the currently loaded native ad, set by AdHolderRef
    public NativeAd nativeAd = null;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static NativeAdManager getInstance() {
        if (instance == null)
            instance = new NativeAdManager();
        return instance;
    }

    /**
     * Loads the native ad before a screen needs it.
     */
    public void prepareAd(Activity activity) {
        loadNativeAd(activity, /* useFallback= */ false);
    }

    /**
     * At most two ids are tried. A call with useFallback false may call once more with true, and a
     * call with true never recurses, so the chain always ends.
     */
    public void loadNativeAd(final Context context, final boolean useFallback) {
        // Don't load native ads if disabled
        if (!config.adsEnabled)
            return;
        // The primary id is nativeId and the fallback id is nativeFallbackId.
        String nativeAdId = config.nativeId;
        if (useFallback)
            nativeAdId = config.nativeFallbackId;

        // A missing ad id moves on to the fallback id, then to nothing.
        if (nativeAdId.equals("0")) {
            if (!useFallback)
                loadNativeAd(context, /* useFallback= */ true);
            return;
        }
        try {
            // A loaded ad goes to AdHolderRef; the listener below handles only load failures.
            AdLoader adLoader = new AdLoader.Builder(context, nativeAdId)
                    .forNativeAd(new AdHolderRef(this))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // If primary selection fails, attempt loading fallback
                            if (!useFallback)
                                loadNativeAd(context, /* useFallback= */ true);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            // An exception while building or starting the load is printed and dropped, and
            // nativeAd keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * Puts the loaded google native ad into adFrame.
     *
     * @return false when no native ad is loaded, so the caller can show a custom one
     */
    public boolean populateNativeAd(Context context, FrameLayout adFrame) {
        // Returning false here leaves adFrame untouched, so it keeps whatever it showed before.
        if (!config.adsEnabled || nativeAd == null)
            return false;
        try {
            NativeAdDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.native_dialog, adFrame, false);
            NativeAdView adView = binding.nativeAdView;
            binding.title.setText(nativeAd.getHeadline());
            // Each asset view is registered with the NativeAdView after its text is set, so the ad
            // view knows which child shows which asset.
            adView.setHeadlineView(binding.title);
            binding.callToAction.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(binding.callToAction);
            if (nativeAd.getIcon() != null) {
                binding.icon.setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.setIconView(binding.icon);
            }
            adView.setMediaView(binding.mediaView);
            // setNativeAd comes last, after every asset view is registered on the ad view.
            adView.setNativeAd(nativeAd);
            // The old content is removed only after binding has succeeded; an exception before
            // this point leaves the frame as it was and returns false.
            adFrame.removeAllViews();
            adFrame.addView(binding.getRoot());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows the next custom native image of nativeAds in adFrame; a click opens its store page.
     */
    public void showNativeImage(Context context, FrameLayout adFrame) {
        if (!config.adsEnabled)
            return;

        // Advances before loading and wraps to 0 past the end, as the image banners do.
        config.nativeAdIndex++;
        // With three images, index 2 becomes 3, which is not below 3, so it wraps to 0. With an
        // empty list the index is set to 0 and nothing is shown.
        if (config.nativeAdIndex >= config.nativeAds.size())
            config.nativeAdIndex = 0;

        if (config.nativeAds.size() > 0) {
            try {
                // The image goes into the inflated layout's own adFrame, and that layout's root
                // then replaces the content of the frame passed in.
                AdFrameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.native_view, adFrame, false);
                ImageView imageView = new ImageView(context);
                // The image keeps its own ratio across the full width.
                imageView.setAdjustViewBounds(true);
                binding.adFrame.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Copied to a final local so the click listener keeps this image's index after
                // nativeAdIndex moves on.
                final int position = config.nativeAdIndex;
                ImageLoader.getInstance().loadImage(context, config.nativeAds.get(position).image, imageView);
                imageView.setOnClickListener(new NativeStoreClickListener(this, position, context));
                adFrame.removeAllViews();
                adFrame.addView(binding.getRoot());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
