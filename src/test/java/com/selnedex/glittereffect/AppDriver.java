/*
 * Turns each test into a short script of user steps. startToHome clears the app's singletons and
 * walks the splash to home. The open, pick, cut-out and save helpers then go from screen to
 * screen: each waits for the next activity intent and builds that activity with Robolectric. Every
 * wait goes through loopUntil, which alternates draining the main looper with short real sleeps so
 * background work can finish and post back. An activity exists only once a helper builds it from a
 * recorded intent, so calls must follow the order a user would take. Touch helpers dispatch
 * synthetic MotionEvents, and devicePhotos with MediaProvider supplies the photos the picker
 * lists.
 */
package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.support.PagerFragmentAdapter;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.GlitterActivity;
import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.a.RemoveActivity;
import com.selnedex.glittereffect.a.ResultActivity;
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
        // Runs once per JVM, on the first use of any helper, so ContentServer is up before any
        // test starts the app.
        ContentServer.start();
    }

    private AppDriver() {}

    /** Runs the main looper until the condition holds, letting background threads post their results. */
    public static void loopUntil(BooleanSupplier done, long timeoutMs) {
        // The deadline is checked after the condition, so a condition met on the last pass still
        // counts. With 20 ms sleeps, a 20000 ms timeout allows at most about 1000 passes.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Idling first lets results that were just posted land before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The pause gives worker threads time to run, because idle only runs what is
                // already queued.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that {@code from} asked for, as Android would (a permission prompt is not one). */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = nextStarted(from);
        // Any other start, or none at all, fails the test with the intent that actually came.
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + next);
        }
        // setup runs the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The next activity intent that {@code from} started, skipping the system's permission prompts. */
    public static Intent nextStarted(Activity from) {
        ShadowActivity s = shadowOf(from);
        Intent next;
        do {
            // Each call takes the intent off Robolectric's record of started activities, so a
            // later call sees the next start, or null once none are left.
            next = s.getNextStartedActivity();
        } while (next != null && next.getComponent() == null && PERMISSION_PROMPT.equals(next.getAction()));
        return next;
    }

    /**
     * The action of the intent Android builds for the permission dialog; nextStarted skips such an
     * intent only when it has no component.
     */
    private static final String PERMISSION_PROMPT = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** Waits until {@code from} asks for another activity, then starts it. */
    public static <T extends Activity> T awaitAndFollow(Activity from, Class<T> expected) {
        ShadowActivity s = shadowOf(from);
        loopUntil(() -> {
            Intent i = s.peekNextStartedActivity();
            // A prompt at the head would make the peek below succeed without a real start, so it
            // is dropped first. Only one is dropped per pass; further prompts go on later passes.
            if (i != null && PERMISSION_PROMPT.equals(i.getAction())) s.getNextStartedActivity();
            return s.peekNextStartedActivity() != null;
        }, 20000);
        return follow(from, expected);
    }

    /** The launcher activity through the remote config, the services and the storage prompt to home. */
    public static MainActivity startToHome() {
        // Must come first, or the splash would find the previous test's singletons still set in
        // this JVM.
        freshProcess();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity s = shadowOf(splash);
        // Stops at whichever comes first: a permission request, a result code other than 0
        // (RESULT_CANCELED), or the splash finishing.
        loopUntil(() -> s.getLastRequestedPermission() != null || s.getResultCode() != 0 || splash.isFinishing(), 20000);
        // the user answers the storage prompt with Allow
        if (s.getLastRequestedPermission() != null) answerPermissions(splash, true);
        return awaitAndFollow(splash, MainActivity.class);
    }

    /** The user answers the activity's permission prompt with Allow or Deny; returns the prompt. */
    public static ShadowActivity.PermissionsRequest answerPermissions(Activity activity, boolean allow) {
        return answerPermissions(activity, permission -> allow);
    }

    /** The user allows the prompt's permissions that {@code allow} accepts and denies the others; returns the prompt. */
    public static ShadowActivity.PermissionsRequest answerPermissions(Activity activity, java.util.function.Predicate<String> allow) {
        ShadowActivity s = shadowOf(activity);
        loopUntil(() -> s.getLastRequestedPermission() != null, 20000);
        ShadowActivity.PermissionsRequest r = s.getLastRequestedPermission();
        int[] answers = new int[r.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            // Granting in the application too makes later permission checks agree with the answer
            // given here.
            if (allow.test(r.requestedPermissions[i])) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions[i]);
            // allow is called twice for each permission, so it must give the same answer both
            // times.
            answers[i] = allow.test(r.requestedPermissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Delivered straight to the activity, as the system does when its dialog closes.
        activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, answers);
        return r;
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers the result that {@code child} set to the screen that started it for a result, as Android would. */
    public static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // Robolectric finds the pending request by the intent passed here. The child must
        // therefore have been built from the very intent the parent started for a result, as
        // follow does.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps a home button and waits for the picker to list the device's photos. */
    public static MediaActivity openPicker(MainActivity home, View button) {
        button.performClick();
        MediaActivity media = awaitAndFollow(home, MediaActivity.class);
        // The pager may still lack an adapter when the picker opens; page then also waits for the
        // first page's view.
        loopUntil(() -> media.binding.viewPager.getAdapter() != null, 20000);
        page(media.binding.viewPager, 0);
        return media;
    }

    /** The device's photos, the app's start, then the home button → the picker. */
    public static MediaActivity openPicker(java.util.function.Function<MainActivity, View> button) throws Exception {
        devicePhotos();
        MainActivity home = startToHome();
        return openPicker(home, button.apply(home));
    }

    /** A tap on the photo at {@code index} of the picker's first page ("All"). */
    public static void tapPhoto(MediaActivity media, int index) {
        loopUntil(() -> media.binding.viewPager.getAdapter() != null, 20000);
        // The first page's root view must be the RecyclerView of photos, or the cast fails.
        tapItem((RecyclerView) page(media.binding.viewPager, 0).getView(), index);
    }

    /** Picks the picker's first photo: the cut-out screen. */
    public static RemoveActivity pickToCutOut(MediaActivity media) {
        tapPhoto(media, 0);
        return awaitAndFollow(media, RemoveActivity.class);
    }

    /** The cut-out screen once its segmented photo is laid out. */
    public static RemoveActivity segmented(RemoveActivity remove) {
        // Both checks are needed: drawView may still be null, and a zero width means it is not
        // laid out yet.
        loopUntil(() -> remove.drawView != null && remove.drawView.getWidth() > 0, 20000);
        return remove;
    }

    /** Picks the picker's first photo, waits for the cut-out and takes its Next to the editor. */
    public static <T extends Activity> T cutOut(MediaActivity media, Class<T> editor) {
        RemoveActivity remove = segmented(pickToCutOut(media));
        remove.binding.done.performClick();
        return awaitAndFollow(remove, editor);
    }

    /** The device's photos, the app's start, and on to the Glitter editor. */
    public static GlitterActivity openGlitter() throws Exception {
        devicePhotos();
        return openGlitter(startToHome());
    }

    /** Home → Glitter → the first photo → crop Done → the Glitter editor, laid out. */
    public static GlitterActivity openGlitter(MainActivity home) {
        MediaActivity media = openPicker(home, home.binding.glitter);
        tapPhoto(media, 0);
        CropActivity crop = awaitAndFollow(media, CropActivity.class);
        crop.binding.done.performClick();
        GlitterActivity glitter = awaitAndFollow(crop, GlitterActivity.class);
        loopUntil(() -> glitter.glitterView.getWidth() > 0, 5000);
        return glitter;
    }

    /** Save: the result screen opens with the PNG written under Pictures/Magic Effect. */
    public static ResultActivity save(Activity editor, View saveButton) {
        saveButton.performClick();
        ResultActivity result = awaitAndFollow(editor, ResultActivity.class);
        // The path comes from the result intent's "path" extra. File.length gives 0 for a missing
        // file, so the check below fails both for a missing file and for an empty one.
        File file = new File(result.getIntent().getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Magic Effect"), file.getParentFile());
        assertTrue(file.getPath(), file.length() > 0);
        return result;
    }

    /** Save, and the PNG it wrote. */
    public static Bitmap savePng(Activity editor, View saveButton) {
        // Reads the result screen's filePath field, not the extra; decodeFile gives null when the
        // file can't be decoded.
        return BitmapFactory.decodeFile(save(editor, saveButton).filePath);
    }

    /** A pager's page fragment once its view exists. */
    @SuppressWarnings("unchecked")
    public static <T extends androidx.fragment.app.Fragment> T page(ViewPager pager, int index) {
        // The adapter must be a PagerFragmentAdapter. T is unchecked, so a wrong type fails only
        // where the caller uses the result.
        T page = (T) ((PagerFragmentAdapter) pager.getAdapter()).fragments.get(index);
        loopUntil(() -> page.getView() != null, 20000);
        return page;
    }

    /** Selects a tab, and its page fragment once its view exists. */
    public static <T extends androidx.fragment.app.Fragment> T tab(TabLayout tabs, ViewPager pager, int index) {
        // Selecting the tab moves the pager to that page; the page's view is then waited for.
        tabs.getTabAt(index).select();
        return page(pager, index);
    }

    /** The list's item at {@code index}, made and bound by its adapter as the list would show it. */
    @SuppressWarnings("unchecked")
    public static <H extends RecyclerView.ViewHolder> H bound(RecyclerView list, int index) {
        loopUntil(() -> list.getAdapter() != null, 20000);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A fresh holder, not the one on screen: the adapter creates and binds it directly, so it
        // gets the same listeners the list would attach.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(index));
        adapter.bindViewHolder(holder, index);
        return (H) holder;
    }

    /** A tap on the list's item at {@code index}: on the view of its row that the adapter gave a click listener. */
    public static void tapItem(RecyclerView list, int index) {
        // Fails when no view of the row had a click listener.
        assertTrue(clickBound(bound(list, index).itemView));
    }

    /** A tap on the item at {@code index} of an editor tab's page (a category of its list). */
    public static void tapPageItem(app.main.listeners.EffectFragment tab, int page, int index) {
        tapItem(AppDriver.<app.ui.fragment.MediaFragment>page(tab.pager, page).binding.recyclerview, index);
    }

    private static boolean clickBound(View view) {
        // Pre-order, depth first: a view with a listener is clicked before its children are
        // searched. The result is performClick's, which is true when a listener ran.
        if (view.hasOnClickListeners()) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (clickBound(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** The first ImageView of the tree (a house ad's image), or null. */
    public static ImageView findImage(View view) {
        // Pre-order, depth first, so an ImageView in an earlier branch wins over any in later
        // ones.
        if (view instanceof ImageView) return (ImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = findImage(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the house ad in the frame and returns the store page it asked for. */
    public static String tapHouseAd(Activity screen, ViewGroup frame) {
        // findImage gives null when the frame holds no image, and the tap then throws; the started
        // intent is read right after the click.
        findImage(frame).performClick();
        Intent store = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        return store.getDataString();
    }

    /**
     * A finger down at (x0, y0), {@code moves} moves to (x1, y1) and up there; with {@code frames} the window
     * is drawn between the events, as a device's display does (Robolectric has none).
     */
    public static void drag(View view, float x0, float y0, float x1, float y1, int moves, boolean frames) {
        // With moves = 4 from x0 = 0 to x1 = 100, the moves land at 25, 50, 75 and 100. With moves
        // = 0 only two events go out: down at (x0, y0) and up at (x1, y1).
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= moves; i++) {
            if (frames) frame(view);
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves);
        }
        if (frames) frame(view);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
        if (frames) frame(view);
    }

    /** Two fingers down about (cx, cy), {@code from} px apart, spread to {@code to} px apart in one move, and lifted. */
    public static void pinch(View view, float cx, float cy, float from, float to) {
        // The first finger goes down where fingers later places pointer 0. Example: cx = 200, from
        // = 100, to = 300 puts the fingers at 150 and 250, then at 50 and 350, with the last up at
        // 50.
        touch(view, MotionEvent.ACTION_DOWN, cx - from / 2, cy);
        // Pointer index 1 is packed into the action's upper bits, marking the second finger as the
        // one going down.
        fingers(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, from);
        fingers(view, MotionEvent.ACTION_MOVE, cx, cy, to);
        fingers(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, to);
        touch(view, MotionEvent.ACTION_UP, cx - to / 2, cy);
    }

    private static void fingers(View view, int action, float cx, float cy, float apart) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            ids[i].id = i;
            // Pointer 0 sits apart/2 left of the centre and pointer 1 apart/2 right of it.
            at[i].x = cx + (i == 0 ? -apart : apart) / 2;
            at[i].y = cy;
        }
        long t = SystemClock.uptimeMillis();
        // downTime and eventTime are both now. The trailing arguments set precision 1 on x and y
        // and pass 0 for meta state, buttons, device, edge flags, source and flags.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A one-finger drag across a view by (dx, dy). */
    public static void swipe(View view, float dx, float dy) {
        // Starts at (20, 20), so the view must reach at least that far; the single move goes
        // straight to the end point.
        drag(view, 20, 20, 20 + dx, 20 + dy, 1, false);
    }

    public static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event at (x, y) in the view's coordinates, with no meta keys.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Draws the window once, as a device's display does between touch events. */
    private static void frame(View view) {
        idle();
        // The bitmap is thrown away; only the drawing pass, and whatever the views do during it,
        // matters.
        draw(view.getRootView());
    }

    /** Moves a bar's thumb to the progress with a finger. */
    public static void slide(SeekBar seek, int progress) {
        // Example: width 300, padding 20 on each side, max 100 and progress 50 give x = 20 + 260 ×
        // 50 / 100 = 150.
        float x = seek.getPaddingLeft() + (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight()) * progress / (float) seek.getMax();
        // Zero moves: a down and an up at the same point, a tap on the track.
        drag(seek, x, seek.getHeight() / 2f, x, seek.getHeight() / 2f, 0, false);
        // Allows 2 steps of slack for rounding between pixels and progress.
        assertEquals(progress, seek.getProgress(), 2);
    }

    public static float[] values(Matrix matrix) {
        float[] v = new float[9];
        // The nine values row by row, in Matrix's order from MSCALE_X to MPERSP_2.
        matrix.getValues(v);
        return v;
    }

    /** Renders a view on its own at the given size. */
    public static Bitmap draw(View view, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The view draws from its own top-left corner, and anything past w × h is cut off.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Renders a view on its own at its size. */
    public static Bitmap draw(View view) {
        // createBitmap rejects a zero size, so a view that has not been laid out is drawn into a 1
        // × 1 bitmap.
        return draw(view, Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1));
    }

    /** A picture of the stand-in server's data, scaled as a screen shows it. */
    public static Bitmap serverImage(String file, int w, int h) {
        // The path is relative to the working directory; filter false scales by nearest neighbour.
        return Bitmap.createScaledBitmap(BitmapFactory.decodeFile("stubs/server/data/" + file), w, h, false);
    }

    /** The pixel of a saved capture of {@code captured} at the point (x, y) of its descendant {@code view}. */
    public static int pixelOf(Bitmap saved, View captured, View view, int x, int y) {
        int[] a = new int[2], b = new int[2];
        captured.getLocationInWindow(a);
        view.getLocationInWindow(b);
        assertEquals(captured.getWidth(), saved.getWidth());
        // Converts a point of view into the capture's pixels. With captured at (0, 100) and view
        // at (40, 300) in the window, (5, 6) reads pixel (45, 206). The width check above makes
        // sure the capture is unscaled.
        return saved.getPixel(b[0] - a[0] + x, b[1] - a[1] + y);
    }

    /** Channel by channel within a few levels (JPEG and scaling). */
    public static void assertColor(int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red, and alpha is never compared. Example:
        // 0xFF2E7D32 against 0xFF307B32 differs by 2, 2 and 0 and passes.
        for (int shift = 0; shift <= 16; shift += 8) {
            int e = (expected >> shift) & 0xFF, a = (actual >> shift) & 0xFF;
            assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), Math.abs(e - a) <= 4);
        }
    }

    /** Each start is a new process on a device: the app's singletons begin empty, as a fresh JVM's would. */
    public static void freshProcess() {
        // Clears the static instance fields of these four singletons; any other static state is
        // left as it is.
        app.editor.AppConfig.instance = null;
        app.ads.InterstitialManager.instance = null;
        app.ads.AdsManager.instance = null;
        app.ads.NativeAdManager.instance = null;
    }

    /**
     * The device's photos: writes real images into two camera-roll folders and serves them through a
     * MediaStore provider, as a device's media provider would. Returns their paths, newest first. The
     * newest has a red corner, so that a flip shows.
     */
    public static java.util.List<String> photos;

    public static java.util.List<String> devicePhotos() throws Exception {
        File root = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM);
        java.util.List<String> paths = new java.util.ArrayList<>();
        // This local array hides the static photos field inside the method, which is why the
        // static field is written below as AppDriver.photos.
        String[][] photos = {{"Camera", "IMG_0003.jpg"}, {"Camera", "IMG_0002.jpg"}, {"Downloads", "IMG_0001.jpg"}};
        int[] colors = {0xFF2E7D32, 0xFF1565C0, 0xFFEF6C00};
        for (int i = 0; i < photos.length; i++) {
            File dir = new File(root, photos[i][0]);
            dir.mkdirs();
            File file = new File(dir, photos[i][1]);
            // Each photo is 240 × 320 and filled with its own colour. A new Paint draws black, so
            // each also gets a black circle of radius 80 at the centre.
            Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            new Canvas(bitmap).drawCircle(120, 160, 80, new android.graphics.Paint());
            android.graphics.Paint red = new android.graphics.Paint();
            red.setColor(0xFFD32F2F);
            // Only the first, newest photo gets the 80 × 100 red block at the top left.
            if (i == 0) new Canvas(bitmap).drawRect(0, 0, 80, 100, red);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90 shifts colours slightly, which assertColor's tolerance allows
                // for.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getAbsolutePath());
        }
        // The provider reads this static list, so it must be set before the provider is registered
        // and queried.
        MediaProvider.paths = AppDriver.photos = paths;
        // Registers MediaProvider under MediaStore's authority, so the app's MediaStore queries
        // reach it.
        Robolectric.setupContentProvider(MediaProvider.class, android.provider.MediaStore.AUTHORITY);
        return paths;
    }

    /** Makes the device's photo at {@code index} a landscape one (320x240). */
    public static void landscapePhoto(int index) throws Exception {
        // Needs devicePhotos first, for the paths. The file is overwritten in place with a plain
        // green picture without circle or corner, while MediaProvider keeps listing the same path.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(photos.get(index))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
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
            // Every query returns all rows whatever the uri, projection, selection or order. Ids
            // start at 1 and date_modified runs 1000, 999, 998, so the first path is the newest.
            for (int i = 0; i < paths.size(); i++) cursor.addRow(new Object[] {i + 1, paths.get(i), 1000 - i});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every uri is typed as a JPEG.
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Writes do nothing here: insert stores nothing and returns null, and delete and
            // update change no rows.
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
        Bitmap bitmap = draw(activity.getWindow().getDecorView());
        // Relative to the working directory; the target folder must already exist, or
        // FileOutputStream throws.
        File file = new File("target", name + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
