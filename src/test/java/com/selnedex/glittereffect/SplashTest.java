/*
 * Each test points the splash at a chosen network state or remote config and asserts which dialog
 * appears and where its buttons lead. freshInstall resets the FirebaseRemoteConfig singleton and
 * the config override around every test. serveRemoteConfig writes an edited copy of the server's
 * "ads" JSON and points content.remote_config at it; it has to run before launch, which starts the
 * app from AppDriver.freshProcess. awaitDialog then waits for the latest AlertDialog and checks
 * its title and font, and click presses a button and idles so its effects land.
 */
package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import app.editor.AppConfig;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The splash screen's branches: no network, the remote config's codes and versions, the storage prompt. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The method runs both before and after each test, so neither a cached config instance nor the
     * override property carries into another test or test class.
     */
    @Before
    @After
    public void freshInstall() throws Exception {
        // A fresh install has no fetched remote config yet; the server serves its own data again.
        java.lang.reflect.Field instance = com.google.firebase.remoteconfig.FirebaseRemoteConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so set takes null as its target; a null instance makes the next
        // getInstance build a fresh one.
        instance.set(null, null);
        System.clearProperty("content.remote_config");
    }

    /** Points the server's remote config at a copy of its "ads" value with the given members replaced. */
    private static void serveRemoteConfig(String s, boolean f, String d, String c) throws Exception {
        // The path is relative to user.dir, the working directory of the test run.
        File data = new File(System.getProperty("user.dir"), "stubs/server/data/remote_config/ads");
        org.json.JSONObject ads = new org.json.JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        // JSONObject.put replaces existing keys and returns the object, so the calls chain. In the
        // tests, s is a code such as "501", f marks a forced update, d is a version and c is a
        // link.
        ads.put("s", s).put("f", f).put("d", d).put("c", c);
        // A new temp directory on every call keeps each test's copy apart; the file has to be
        // named "ads".
        File folder = Files.createTempDirectory("remote_config").toFile();
        Files.write(new File(folder, "ads").toPath(), ads.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("content.remote_config", folder.getPath());
    }

    private static SplashActivity launch() {
        AppDriver.freshProcess();
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Waits for the splash's dialog, checks its title and that its visible buttons carry the splash font. */
    private static AlertDialog awaitDialog(String title) {
        AppDriver.loopUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        // assertSame requires the very Typeface instance from AppConfig, not just an equal font.
        assertSame(AppConfig.getInstance().fontFace, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getTypeface());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work posted by the click before the test asserts.
        AppDriver.idle();
    }

    @Test
    public void noNetworkShowsNoInternetAndOkClosesTheApp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Both mobile and Wi-Fi are reported disconnected, so no network type is available to
            // the splash.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        SplashActivity splash = launch();
        AlertDialog dialog = awaitDialog("No Internet!");
        // The dialog is not cancelable, so only its button can dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
        // OK on this dialog finishes the splash without starting any activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void code501OffersTheNewAppAndInstallOpensItsLink() throws Exception {
        serveRemoteConfig("501", false, "1.0", "market://details?id=com.example.newapp");
        SplashActivity splash = launch();
        AlertDialog dialog = awaitDialog("New App Available!");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("market://details?id=com.example.newapp", link.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void code502ShowsTheServerErrorAndOkCloses() throws Exception {
        // The version here is 9.0, unlike the other cases, yet the expected dialog is still the
        // 502 error.
        serveRemoteConfig("502", false, "9.0", "market://details?id=com.example.newapp");
        SplashActivity splash = launch();
        AlertDialog dialog = awaitDialog("Attention!");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateOffersOnlyUpdateWhichOpensTheStorePage() throws Exception {
        // With f true, an empty c and version 1.1, the update link is the app's own store page,
        // not c.
        serveRemoteConfig("200", true, "1.1", "");
        SplashActivity splash = launch();
        AlertDialog dialog = awaitDialog("Update Available!");
        // A forced update hides the negative button entirely (GONE).
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.selnedex.glittereffect", store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void optionalUpdateNotNowGoesOnToTheHomeScreen() throws Exception {
        serveRemoteConfig("200", false, "1.1", "");
        SplashActivity splash = launch();
        AlertDialog dialog = awaitDialog("Update Available!");
        // With f false the same title appears, but now a "Not Now" button is offered.
        assertEquals("Not Now", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertSame(AppConfig.getInstance().fontFace, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getTypeface());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        AppDriver.answerPermissions(splash, true);
        MainActivity home = AppDriver.awaitAndFollow(splash, MainActivity.class);
        // isShown is true only if the view and all its ancestors are visible and attached.
        assertTrue(home.binding.glitter.isShown());
    }

    @Test
    public void aDeniedStoragePromptKeepsTheSplashAndTheNextStartAsksAgain() {
        SplashActivity splash = launch();
        // Denying the prompt starts nothing and leaves the splash open.
        AppDriver.answerPermissions(splash, false);
        AppDriver.idle();
        assertNull(AppDriver.nextStarted(splash));
        assertFalse(splash.isFinishing());
        // A second launch from a fresh process shows the prompt again, and granting it reaches
        // home and finishes that splash.
        SplashActivity again = launch();
        AppDriver.answerPermissions(again, true);
        MainActivity home = AppDriver.awaitAndFollow(again, MainActivity.class);
        assertTrue(home.binding.glitter.isShown());
        assertTrue(again.isFinishing());
    }
}
