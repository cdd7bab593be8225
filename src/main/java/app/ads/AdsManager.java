/*
 * Shows banner advertising in a given container. It tries an AdMob banner from the primary id,
 * then from the fallback id. If both ids are "0" or fail to load, it shows an image banner from
 * the bannerAds list. Image banners rotate through bannerAds on each call and open the entry's
 * store page when tapped. The rotating index and the cached adaptive banner size live in the
 * shared AppConfig. A separate loadAds step replaces cacheName with text decrypted by a key
 * derived from profileName.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.capture.ImageLoader;
import app.editor.AppConfig;
import app.editor.CodecUtils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AdsManager {
    public static AdsManager instance;
    /**
     * Shared configuration object; this class writes bannerAdIndex, adSize and cacheName back into
     * it.
     */
    public AppConfig settings = AppConfig.getInstance();

    /**
     * This class is used to rotate advertisements. Preferably uses google ad banners.
     * However may show custom banners too.
     * Singleton.
     */
    public static AdsManager getInstance() {
        if (instance == null)
            instance = new AdsManager();
        return instance;
    }

    // Shows the next image ad in the given view
    public void rotateImageAd(final Context context, final ImageView imageView) {
        if (!settings.adsEnabled)
            return;

        // The index is advanced before it is used and wraps to 0: with three ads and index 2 it
        // becomes 3, then 0. With an empty list it is reset to 0 and nothing is shown.
        settings.bannerAdIndex++;
        if (settings.bannerAdIndex >= settings.bannerAds.size())
            settings.bannerAdIndex = 0;

        if (settings.bannerAds.size() > 0) {
            int screenWidth = settings.screenWidth;
            // Keeps a 720 by 120 aspect ratio with integer division: a width of 1080 gives a
            // height of 1080 * 120 / 720 = 180.
            int bannerHeight = screenWidth * 120 / 720;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, bannerHeight);
            imageView.setLayoutParams(layoutParams);
            // The position is captured now, so a click opens the entry whose image was loaded even
            // if the index moves later.
            final int position = settings.bannerAdIndex;
            ImageLoader.getInstance().loadImage(context, settings.bannerAds.get(position).image, imageView);

            imageView.setOnClickListener(new StoreLinkClickListener(this, position, context));
        }
    }

    public AdSize createAdSize(final Activity activity) {
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts the screen width from pixels to density-independent units for the adaptive
            // size: 1080 pixels at density 3.0 gives 360. Any exception returns null, and
            // showBanner then falls back to AdSize.BANNER.
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called once the ad config is read: cacheName is replaced by its own decrypted text, keyed
     * from profileName. A malformed value throws.
     */
    public void loadAds(Object unused) {
            AppConfig config = settings;
            String password = config.profileName;
            String encrypted = config.cacheName;
            int codecFlags = CodecUtils.defaultIndex;
            // Encrypted text is "salt]iv]ciphertext"
            String[] parts = encrypted.split("]");
            // Splitting on ']' must give exactly salt, IV and ciphertext; any other count stops
            // before any decoding.
            if (parts.length != 3) {
                throw new IllegalArgumentException("Invalid encypted text format");
            }
            byte[] salt = CodecUtils.decodeBase64(parts[0]);
            byte[] iv = CodecUtils.decodeBase64(parts[1]);
            byte[] cipherBytes = CodecUtils.decodeBase64(parts[2]);
            SecretKeySpec key;
            try {
                // Derives a 256-bit AES key with PBKDF2 over HMAC-SHA1 and 1000 iterations, so the
                // same password and salt always give the same key.
                PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, 1000, 256);
                byte[] keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec).getEncoded();
                key = new SecretKeySpec(keyBytes, "AES");
            } catch (GeneralSecurityException e2) {
                throw new RuntimeException(e2);
            }
            String decrypted;
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // Mode 2 is Cipher.DECRYPT_MODE. A wrong key or corrupt data can make doFinal
                // throw, and that is rethrown as RuntimeException.
                cipher.init(2, key, new IvParameterSpec(iv));
                byte[] plainBytes = cipher.doFinal(cipherBytes);
                decrypted = new String(plainBytes, "UTF-8");
            } catch (GeneralSecurityException e2) {
                throw new RuntimeException(e2);
            } catch (UnsupportedEncodingException e2) {
                throw new RuntimeException(e2);
            }
            // cacheName now holds plaintext, so a second call would split and decrypt the already
            // decrypted text.
            config.cacheName = decrypted;
    }

    // Displays an image ad
    public void showImageBanner(final Context context, final FrameLayout frameLayout) {
        if (!settings.adsEnabled)
            return;
        try {
            // Clears any earlier banner or AdView before the new ImageView is added and filled.
            frameLayout.removeAllViews();
            final ImageView imageView = new ImageView(context);
            frameLayout.addView(imageView);
            rotateImageAd(context, imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showBanner(final Activity activity, final FrameLayout frameLayout, final boolean useFallback) {
        // The ad size is computed once and cached in settings.adSize. A null result is computed
        // again on the next call.
        if (settings.adSize == null)
            settings.adSize = createAdSize(activity);

        // The ad size is computed even when ads are disabled; only the banner itself is skipped.
        if (!settings.adsEnabled)
            return;

        // Try showing google ads
        String bannerId = settings.bannerId;
        // The primary id is bannerId and the fallback id is bannerFallbackId.
        if (useFallback) bannerId = settings.bannerFallbackId;

        // A missing ad id moves on to the fallback id, then to an image ad.
        if (bannerId.equals("0")) {
            // Recursion goes at most one level deep: the first call passes false, and the nested
            // call passes true and ends in the image banner.
            if (!useFallback)
                showBanner(activity, frameLayout, /* useFallback= */ true);
            else
                showImageBanner(activity, frameLayout);
        } else {
            frameLayout.removeAllViews();
            final AdView adView = new AdView(activity);
            adView.setAdUnitId(bannerId);
            AdSize adSize = settings.adSize;
            if (adSize != null)
                adView.setAdSize(adSize);
            else
                adView.setAdSize(AdSize.BANNER);

            // Places the AdView at the horizontal center of the container's bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            frameLayout.addView(adView, params);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // A load failure follows the same order as a "0" id: primary, then fallback,
                    // then image banner, each one replacing the container's content.
                    if (!useFallback) {
                        // Try fallback ad id
                        showBanner(activity, frameLayout, /* useFallback= */ true);
                    } else {
                        // Try image ad
                        showImageBanner(activity, frameLayout);
                    }
                }
            });
        }
    }
}
