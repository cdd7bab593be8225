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

    /**
     * The device's photos: writes real images into two camera-roll folders and serves them through a
     * MediaStore provider, as a device's media provider would. Returns their paths, newest first.
     */
    public static java.util.List<String> devicePhotos() throws Exception {
        File root = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM);
        java.util.List<String> paths = new java.util.ArrayList<>();
        String[][] photos = {{"Camera", "IMG_0003.jpg"}, {"Camera", "IMG_0002.jpg"}, {"Downloads", "IMG_0001.jpg"}};
        int[] colors = {0xFF2E7D32, 0xFF1565C0, 0xFFEF6C00};
        for (int i = 0; i < photos.length; i++) {
            File dir = new File(root, photos[i][0]);
            dir.mkdirs();
            File file = new File(dir, photos[i][1]);
            Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            new Canvas(bitmap).drawCircle(120, 160, 80, new android.graphics.Paint());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getAbsolutePath());
        }
        MediaProvider.paths = paths;
        Robolectric.setupContentProvider(MediaProvider.class, android.provider.MediaStore.AUTHORITY);
        return paths;
    }

    /** The device's media provider: the images' rows with their file paths. */
    public static class MediaProvider extends android.content.ContentProvider {
        static java.util.List<String> paths;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {"_id", "_data", "date_modified"});
            for (int i = 0; i < paths.size(); i++) cursor.addRow(new Object[] {i + 1, paths.get(i), 1000 - i});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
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
