/*
 * Starts the app to its home screen and checks that AppConfig holds the stub server's content: its
 * category names, ad list sizes and lock counts.
 */
package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.editor.AppConfig;

import com.selnedex.glittereffect.a.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesHomeWithTheServersContent() {
        MainActivity home = AppDriver.startToHome();
        AppConfig config = AppConfig.getInstance();
        // cacheName must equal the content.server property, which ties the cached config to the
        // server in use.
        assertEquals(System.getProperty("content.server"), config.cacheName);
        assertEquals("Love", config.backCategories.get(0).name);
        assertEquals("Nature", config.backCategories.get(1).name);
        assertEquals(2, config.bannerAds.size());
        assertEquals(1, config.interstitialAds.size());
        assertEquals(1, config.nativeAds.size());
        // These lock values are read through BaseApplication.getLock after startup, using the keys
        // back_Love_3 and back_Love_1.
        assertEquals(19, BaseApplication.getLock("back_Love_3"));
        assertEquals(18, BaseApplication.getLock("back_Love_1"));
        assertTrue(home.binding.glitter.isShown());
    }
}
