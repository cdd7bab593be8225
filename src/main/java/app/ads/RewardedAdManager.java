/*
 * Unlocks an item for a user who watches a rewarded video. The constructor starts two loads at
 * once. One is a Google rewarded ad, trying rewardedId and then rewardedFallbackId, kept in
 * rewardedAd; the other is a Unity ad whose state is adLoaded. showPremiumDialog passes a
 * confirmed choice to DialogConfirmListener, and a watched ad ends in grantReward, which unlocks
 * the item the callback's fragment last selected. ElapsedTimerTask and RewardedUnityShowListener
 * read and write this object's public fields directly.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.selnedex.glittereffect.BaseApplication;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.dialog.LoaderDialog;
import app.editor.AppConfig;
import app.main.listeners.EffectFragment;
import app.main.listeners.OwnerBinding;

import java.util.Timer;

/**
 * Unlocks a premium item (lock 19) for the user who watches a rewarded video: a google rewarded
 * ad when loaded, otherwise the unity rewarded ad.
 */
public class RewardedAdManager {

    /**
     * The owner of the item to unlock; OwnerBinding holds the effect fragment.
     */
    public interface RewardCallback {
    }

    public final Activity activity;
    /**
     * Must be an OwnerBinding, because grantReward casts it to that type to reach the fragment.
     */
    public final RewardCallback callback;
    public AppConfig config = AppConfig.getInstance();
    public LoaderDialog loaderDialog;

    // This holds the currently loaded google rewarded ad
    public RewardedAd rewardedAd = null;
    // Set while a unity rewarded ad is loaded
    public boolean adLoaded = false;
    public OnUserEarnedRewardListener rewardListener;

    // The wait for a video, polled by ElapsedTimerTask
    public Timer timer = null;
    /**
     * Incremented once per timer tick by ElapsedTimerTask.
     */
    public int tickCount = 0;

    /**
     * The dialog and the reward listener are made before the loads start, so they exist by the
     * time any load calls back.
     */
    public RewardedAdManager(Activity activity, RewardCallback cb) {
        this.activity = activity;
        this.callback = cb;
        this.loaderDialog = new LoaderDialog(activity);
        this.rewardListener = new AdListenerAdapter(this);
        loadRewardedAd(/* useFallback= */ false);
        loadUnityAd();
    }

    /**
     * A call with useFallback false may retry once with the fallback id, and a call with true
     * never recurses, so at most two ids are tried per chain.
     */
    public void loadRewardedAd(final boolean useFallback) {
        if (!config.adsEnabled)
            return;
        // The primary id is rewardedId and the fallback id is rewardedFallbackId.
        String rewardedAdId = config.rewardedId;
        if (useFallback)
            rewardedAdId = config.rewardedFallbackId;

        if (rewardedAdId.equals("0")) {
            if (!useFallback)
                loadRewardedAd(/* useFallback= */ true);
            return;
        }
        try {
            RewardedAd.load(activity, rewardedAdId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    // Set only on success; it stays null while a load is pending and after the
                    // fallback also fails.
                    rewardedAd = ad;
                    // A shown ad cannot show again: the next one loads once it is closed.
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Cleared before the reload so a dismissed ad is never reused; the
                            // reload starts again from the primary id.
                            rewardedAd = null;
                            loadRewardedAd(/* useFallback= */ false);
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    if (!useFallback)
                        loadRewardedAd(/* useFallback= */ true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the unity rewarded ad of the rewardedPlacement placement.
     */
    public void loadUnityAd() {
        // Reset first so adLoaded is false for as long as the request is pending.
        adLoaded = false;
        UnityAds.load(config.rewardedPlacement, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                adLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                adLoaded = false;
            }
        });
    }

    /**
     * Offers to unlock the locked item by watching a video.
     */
    public void showPremiumDialog() {
        // An exception while building or showing the dialog is printed, and no dialog appears.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Premium");
            builder.setMessage("Watch a video to unlock this item.");
            builder.setPositiveButton("Watch Video", new DialogConfirmListener(this));
            builder.setNegativeButton("Cancel", NoOpDialogListener.INSTANCE);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only when an ad has granted its reward: the item the user last asked for is unlocked
     * (lock 18).
     */
    public void grantReward() {
        // Any other RewardCallback makes this cast throw ClassCastException.
        EffectFragment fragment = ((OwnerBinding) callback).fragment;
        // A background category keeps its picker in pendingFragment; the other items keep their
        // key in currentKey.
        String key = fragment.currentKey;
        // When pendingFragment is set, its selectedPath wins even if currentKey is also set.
        if (fragment.pendingFragment != null)
            key = fragment.pendingFragment.selectedPath;
        BaseApplication.setLock(key, 18);
        Toast.makeText(activity, "Unlocked!", Toast.LENGTH_SHORT).show();
    }
}
