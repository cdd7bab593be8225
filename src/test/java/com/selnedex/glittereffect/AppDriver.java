package com.selnedex.glittereffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/**
 * Drives the app as Android and a user would: starts the stand-in content server, the launcher
 * activity, answers permission prompts, runs the main looper and the background work, and starts each
 * activity that the app asks for.
 */
public final class AppDriver {
    static {
        ContentServer.start();
    }

    private AppDriver() {}

    /** Runs the main looper until the condition holds, letting background threads post their results. */
    public static void loopUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that {@code from} asked for, as Android would (a permission prompt is not one). */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = nextStarted(from);
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The next activity intent that {@code from} started, skipping the system's permission prompts. */
    public static Intent nextStarted(Activity from) {
        ShadowActivity s = shadowOf(from);
        Intent next;
        do {
            next = s.getNextStartedActivity();
        } while (next != null && next.getComponent() == null && PERMISSION_PROMPT.equals(next.getAction()));
        return next;
    }

    private static final String PERMISSION_PROMPT = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** Waits until {@code from} asks for another activity, then starts it. */
    public static <T extends Activity> T awaitAndFollow(Activity from, Class<T> expected) {
        ShadowActivity s = shadowOf(from);
        loopUntil(() -> {
            Intent i = s.peekNextStartedActivity();
            if (i != null && PERMISSION_PROMPT.equals(i.getAction())) s.getNextStartedActivity();
            return s.peekNextStartedActivity() != null;
        }, 20000);
        return follow(from, expected);
    }

    /** The launcher activity through the remote config, the services and the storage prompt to home. */
    public static MainActivity startToHome() {
        freshProcess();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity s = shadowOf(splash);
        loopUntil(() -> s.getLastRequestedPermission() != null || s.getResultCode() != 0 || splash.isFinishing(), 20000);
        if (s.getLastRequestedPermission() != null) {
            // the user answers the storage prompt with Allow
            ShadowActivity.PermissionsRequest r = s.getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
            int[] granted = new int[r.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
        }
        return awaitAndFollow(splash, MainActivity.class);
    }

    /** Each start is a new process on a device: the app's singletons begin empty, as a fresh JVM's would. */
    public static void freshProcess() {
        app.editor.AppConfig.instance = null;
        app.ads.InterstitialManager.instance = null;
        app.ads.AdsManager.instance = null;
        app.ads.NativeAdManager.instance = null;
    }

    /** Draws the activity's window into a PNG under target/ and returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
