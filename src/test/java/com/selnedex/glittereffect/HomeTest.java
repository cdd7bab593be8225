/*
 * Each test starts the app through AppDriver.startToHome and reads what home launched through
 * nextStarted, which returns null when nothing was started. Robolectric's checkActivities(true)
 * makes startActivity fail for any intent that no registered activity resolves. This is how the
 * share and rate tests reach their fallbacks. addBrowser registers one resolvable view activity
 * for a single URL. Dialog buttons are clicked directly, and the looper is run before the outcome
 * is checked.
 */
package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.editor.AppConfig;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.a.MyActivity;
import com.selnedex.glittereffect.v.JazzyButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's buttons, its back dialog and its house banner, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void eachFeatureButtonStoresItsModeAndOpensThePicker() {
        MainActivity home = AppDriver.startToHome();
        JazzyButton[] buttons = {home.binding.glitter, home.binding.cb, home.binding.border, home.binding.frame,
                home.binding.shape, home.binding.spiral, home.binding.wing, home.binding.mosaic, home.binding.blend};
        // Each button is paired by index with the editMode value it must store.
        int[] modes = {0, 4, 7, 11, 12, 13, 14, 15, 21};
        for (int i = 0; i < buttons.length; i++) {
            // Resets the mode before each click, so a value left over from the previous button
            // cannot pass the check.
            AppConfig.getInstance().editMode = -1;
            buttons[i].performClick();
            assertEquals(modes[i], AppConfig.getInstance().editMode);
            assertEquals(MediaActivity.class.getName(), AppDriver.nextStarted(home).getComponent().getClassName());
        }
        // The My button opens MyActivity instead of the picker.
        home.binding.my.performClick();
        assertEquals(MyActivity.class.getName(), AppDriver.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void shareOffersTheStoreLinkOrToastsWhenNothingCanSend() {
        MainActivity home = AppDriver.startToHome();
        home.binding.share.performClick();
        Intent chooser = AppDriver.nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain-text send intent, which it carries as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text ends with the store link, on a line of its own.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://play.google.com/store/apps/details?id=com.selnedex.glittereffect"));

        // a device where no activity takes the chooser
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.binding.share.performClick();
        // Once activity checking is on, the chooser has no activity to start it, so the app shows
        // this toast instead of failing.
        assertEquals("No Application can found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheMarketPageOrTheWebPageWithoutAMarket() {
        MainActivity home = AppDriver.startToHome();
        home.binding.rate.performClick();
        // By default, rate opens the store's market URI.
        assertEquals("market://details?id=com.selnedex.glittereffect", AppDriver.nextStarted(home).getDataString());

        // a device with a browser and no store app
        String web = "http://play.google.com/store/apps/details?id=com.selnedex.glittereffect";
        // Only the web URL resolves from here on, so the market intent fails and the app falls
        // back to the web page.
        addBrowser(web);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.binding.rate.performClick();
        assertEquals(web, AppDriver.nextStarted(home).getDataString());
    }

    @Test
    public void backAsksRateLaterOrExit() {
        MainActivity home = AppDriver.startToHome();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog. The activity stays open and nothing is started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.loopUntil(() -> !dialog.isShowing(), 2000);
        assertFalse(home.isFinishing());
        assertEquals(null, AppDriver.nextStarted(home));

        home.onBackPressed();
        // The positive button opens the store page and does not finish home.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("market://details?id=com.selnedex.glittereffect", AppDriver.nextStarted(home).getDataString());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The neutral button exits, which finishes home.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppDriver.idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void houseBannerShowsTheServersAdAndOpensItsStorePage() {
        MainActivity home = AppDriver.startToHome();
        FrameLayout banner = home.binding.adBanner;
        // The banner is filled asynchronously, so the test waits for a single ImageView child that
        // has a drawable.
        AppDriver.loopUntil(() -> banner.getChildCount() == 1 && ((ImageView) banner.getChildAt(0)).getDrawable() != null, 20000);
        ImageView ad = (ImageView) banner.getChildAt(0);
        ad.performClick();
        Intent store = AppDriver.nextStarted(home);
        // The optional 2 in the pattern accepts either of the two house banners, since which one
        // is shown is not fixed.
        assertTrue(store.getDataString(), store.getDataString().matches("market://details\\?id=com\\.example\\.house\\.banner2?"));
        // The store intent carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private static void addBrowser(String url) {
        // The ResolveInfo needs an activityInfo, because the package manager reports activities
        // through it. That lets a view intent for exactly this URL resolve.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.browser";
        info.activityInfo.name = "com.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }
}
