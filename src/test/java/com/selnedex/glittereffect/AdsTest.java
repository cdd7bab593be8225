/*
 * Drives the app's ad paths end to end under Robolectric through AppDriver. One path is a banner
 * frame that ends up holding a house banner whose tap opens a store page. The other is the back
 * press on the result screen, which sometimes starts AdsActivity and is then blocked for a
 * cooldown. Both tests begin with freshProcess through startToHome, so the ad singletons start
 * empty. The cooldown is timed on the main looper's clock, which moves only when the test idles
 * it.
 */
package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.ads.InterstitialManager;
import app.editor.AppConfig;

import com.google.android.gms.ads.AdView;
import com.selnedex.glittereffect.a.AdsActivity;
import com.selnedex.glittereffect.a.GlitterActivity;
import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.a.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannerFallsBackToTheHouseBannerThatOpensTheStore() throws Exception {
        MediaActivity media = AppDriver.openPicker(h -> h.binding.glitter);
        // the primary id's banner was asked for; it gets no fill, the fallback id is "0"
        AppDriver.loopUntil(() -> media.binding.adFrame.getChildCount() == 1 && !(media.binding.adFrame.getChildAt(0) instanceof AdView), 20000);
        // bannerAdIndex tells which entry of bannerAds was shown, so the expected store link is
        // built from that entry's package.
        int shown = AppConfig.getInstance().bannerAdIndex;
        assertTrue(AppDriver.tapHouseAd(media, media.binding.adFrame).equals("market://details?id=" + AppConfig.getInstance().bannerAds.get(shown).packageName));
        assertTrue(AppConfig.getInstance().bannerAds.get(shown).packageName.startsWith("com.example.house.banner"));

        // app-open ads started with the application and the splash switched them off
        java.lang.reflect.Field enabled = BaseApplication.openAds.getClass().getDeclaredField("enabled");
        enabled.setAccessible(true);
        assertFalse(enabled.getBoolean(BaseApplication.openAds));
    }

    @Test
    public void backShowsTheHouseInterstitialThenCoolsDown() throws Exception {
        AppDriver.devicePhotos();
        MainActivity home = AppDriver.startToHome();
        AppConfig config = AppConfig.getInstance();
        // Waits until the first interstitial's image file is on disk, so a back press has
        // something to show.
        AppDriver.loopUntil(() -> new File(config.interstitialAds.get(0).image).exists(), 20000);
        GlitterActivity glitter = AppDriver.openGlitter(home);
        ResultActivity result = AppDriver.save(glitter, glitter.binding.save);
        Intent resultIntent = result.getIntent();

        // the interstitial shows on about half of the backs: the user saves and goes back until it does
        Intent ad = null;
        // If each back shows the ad with odds of one half, all 40 passes missing it has a chance
        // of 1 in 2^40, about 1 in 10^12.
        for (int i = 0; i < 40 && ad == null; i++) {
            // A back finishes the screen, so every later pass builds a new ResultActivity from the
            // same intent.
            if (i > 0) result = Robolectric.buildActivity(ResultActivity.class, resultIntent).setup().get();
            result.onBackPressed();
            assertTrue(result.isFinishing());
            ad = AppDriver.nextStarted(result);
        }
        assertEquals(AdsActivity.class.getName(), ad.getComponent().getClassName());
        AdsActivity house = Robolectric.buildActivity(AdsActivity.class, ad).setup().get();
        house.binding.promoImage.performClick();
        assertEquals("market://details?id=com.example.house.interstitial", AppDriver.nextStarted(house).getDataString());
        assertTrue(house.isFinishing());

        // close leaves the ad screen
        AdsActivity again = Robolectric.buildActivity(AdsActivity.class, ad).setup().get();
        again.binding.closeImage.performClick();
        assertTrue(again.isFinishing());

        // no interstitial for 41 s after one showed
        for (int i = 0; i < 20; i++) {
            result = Robolectric.buildActivity(ResultActivity.class, resultIntent).setup().get();
            result.onBackPressed();
            assertNull(AppDriver.nextStarted(result));
        }
        // No back has moved the clock, so this is 39 s after the ad showed and the cooldown still
        // holds. The 2 s after it make 41 s and end it, which places the cooldown's end between 39
        // and 41 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(39));
        assertFalse(InterstitialManager.getInstance().canShowAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(InterstitialManager.getInstance().canShowAd);
    }
}
