package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import app.editor.AppConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.selnedex.glittereffect.a.AdsActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.Random;

/**
 * This class is used to interface with interstitial ads.
 * This class has a cooldown timer that is triggered after showing ad.
 * Once cooled down, ad can now be shown.
 * Singleton.
 */
public class InterstitialManager {

    public static InterstitialManager instance;

    /**
     * Cleared by startCooldown and set again when its timer finishes.
     */
    public boolean canShowAd = true;

    // Cooldown timer
    public CountDownTimer cooldownTimer = null;

    // This holds the currently loaded interstitial
    public InterstitialAd interstitial = null;

    public AppConfig settings = AppConfig.getInstance();

    /**
     * Also set when loading is disabled or both ids fail, so it marks that loading finished, not
     * that an ad exists.
     */
    public boolean interstitialLoaded = false;
    public boolean unityAdLoaded = false;

    /**
     * Get the singleton instance. If not yet initialized, initializes one.
     *
     * @return interstitial manager instance
     */
    public static InterstitialManager getInstance() {
        if (instance == null)
            instance = new InterstitialManager();
        return instance;
    }

    /**
     * Allows one to advance ad index to cycle to the next ad.
     */
    public void advanceAdIndex() {
        settings.interstitialAdIndex++;
        if (settings.interstitialAdIndex >= settings.interstitialAds.size())
            settings.interstitialAdIndex = 0;
    }

    /**
     * Skips when ads are disabled, when lastImagePath is non-empty, or once loading has finished,
     * whatever its outcome.
     */
    public boolean shouldSkipInterstitial() {
        // Don't show interstitials if disabled
        if (!settings.adsEnabled)
            return true;
        if (!settings.lastImagePath.equals(""))
            return true;
        if (interstitialLoaded)
            return true;
        return false;
    }

    /**
     * Load the interstitial before a fullscreen activity.
     * Must have a context or an activity. Retries if preload fails.
     *
     * @param context this is used to fetch requested ads
     */
    public void prepareInterstitial(final Context context) {
        try {
            if (context instanceof Activity) {
                // Each call with an Activity appends shareUrl to profileName.
                // AdsManager.loadAds uses profileName as its decryption password, so repeated
                // calls change that key.
                settings.profileName = settings.profileName + settings.shareUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadInterstitial(context, /* useFallback= */ false);
    }

    /**
     * Load the interstitial before a fullscreen activity.
     * Must have a context or an activity. Retries if preload fails.
     *
     * @param context     this is used to fetch requested ads
     * @param useFallback this is set true to get fallback ads if primary loading fails
     */
    public void loadInterstitial(final Context context, final boolean useFallback) {
        // Don't show interstitials if disabled
        if (!settings.adsEnabled) {
            interstitialLoaded = true;
            return;
        }
        try {
            // The primary id is interstitialId and the fallback id is interstitialFallbackId.
            String interstitialAdId = settings.interstitialId;
            if (useFallback)
                interstitialAdId = settings.interstitialFallbackId;

            // Don't attempt to load if ad ID is missing
            if (interstitialAdId.equals("0")) {
                // If primary selection is missing, attempt loading fallback
                // If fallback is missing, display nothing
                if (!useFallback) {
                    // Recursion ends here, because the fallback branch never calls back in.
                    loadInterstitial(context, /* useFallback= */ true);
                } else {
                    interstitialLoaded = true;
                }
                return;
            }
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            InterstitialAd.load(context, interstitialAdId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // If primary selection fails, attempt loading fallback
                    if (!useFallback) {
                        loadInterstitial(context, /* useFallback= */ true);
                    } else {
                        // Both ids failed, so loading is marked finished with interstitial still
                        // null.
                        interstitialLoaded = true;
                    }
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    // Cache the ad reference
                    interstitial = ad;
                    interstitialLoaded = true;
                    // The attached callback prepares the next interstitial through
                    // ReloadAdCallback.
                    interstitial.setFullScreenContentCallback(new ReloadAdCallback(InterstitialManager.this, context));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Allows one to preload an unity ad.
     */
    public void loadUnityAd() {
        // Reset first, so a show cannot rely on a stale ready flag while this load is pending.
        unityAdLoaded = false;
        UnityAds.load(settings.interstitialPlacement, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                unityAdLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                unityAdLoaded = false;
            }

        });
    }

    /**
     * Allows one to show an ad.
     * Must have a context or an activity. Loads ad if one isn't loaded yet.
     *
     * @param activity this will be used to show ads if loaded successfully
     */
    public void showInterstitial(final Activity activity) {
        // Don't display ad if disabled
        if (!settings.adsEnabled)
            return;

        // A non-empty lastImagePath suppresses all interstitials.
        if (!settings.lastImagePath.equals(""))
            return;

        // Determine if an ad can be displayed
        if (!canShowAd)
            return;

        Random random = new Random();
        // nextInt(2) gives 0 or 1, and only 1 continues, so about half of eligible calls show
        // nothing.
        final int roll = random.nextInt(2);

        // Sometimes, interstitial ads do not appear
        if (roll != 1)
            return;

        if (!settings.adsEnabled)
            return;

        boolean success = false;
        try {
            // With no cached interstitial, a load is started and this call falls through to the
            // local or Unity ad.
            if (interstitial == null) {
                prepareInterstitial(activity);
            } else {
                interstitial.show(activity);
                success = true;
                startCooldown();
            }
        } catch (Exception e) {
            // A failed show also starts a fresh load, and success stays false.
            prepareInterstitial(activity);
            e.printStackTrace();
        }
        try {
            // If the interstitial was not shown, try the local ad,
            // then the unity ad.
            if (!success && !showLocalAd(activity)) {
                // Don't display ad if disabled
                if (!settings.adsEnabled)
                    return;
                try {
                    UnityShowListener showListener = new UnityShowListener(this);
                    // The Unity show is only attempted after a successful Unity load. Otherwise
                    // nothing is shown.
                    if (unityAdLoaded)
                        UnityAds.show(activity, settings.interstitialPlacement, showListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Display an internal activity that acts as an ad.
     *
     * @param context the context to be used to show ad activity
     * @return true if the ad activity was started, otherwise false
     */
    public boolean showLocalAd(final Context context) {
        Random random = new Random();
        // nextInt(3) gives 0 to 2. The local ad is chosen on 2, or whenever no Unity ad is loaded.
        final int roll = random.nextInt(3);
        boolean hasAd = false;

        // 2 out of 3 chance that unity ad will be chosen instead
        if (roll > 1 || !unityAdLoaded) {
            if (settings.interstitialAds != null) {
                if (settings.interstitialAds.size() > 0) {
                    try {
                        // Uses the current interstitialAdIndex without advancing it. The file named by
                        // image must exist, or no ad starts.
                        File file = new File(settings.interstitialAds.get(settings.interstitialAdIndex).image);
                        if (file.exists()) {
                            Intent intent = new Intent(context, AdsActivity.class);
                            context.startActivity(intent);
                            hasAd = true;
                            startCooldown();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return hasAd;
    }

    /**
     * Create a 41-second cooldown timer after showing interstitial ads.
     * No ads can be shown until the timer finishes.
     */
    public void startCooldown() {
        try {
            // Cancels any running cooldown, so only one timer can reset canShowAd.
            if (cooldownTimer != null) {
                cooldownTimer.cancel();
                cooldownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        canShowAd = false;
        // 41 * 1000 = 41000 ms in total, ticking every 1000 ms. The ticks do nothing.
        cooldownTimer = new CountDownTimer(41 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                canShowAd = true;
            }

        }.start();
    }
}
