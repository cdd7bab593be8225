package com.selnedex.glittereffect;

import static com.selnedex.glittereffect.AppDriver.awaitAndFollow;
import static com.selnedex.glittereffect.AppDriver.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.listeners.EffectFragment;
import app.main.listeners.MediaListFragment;
import app.support.PagerFragmentAdapter;

import com.selnedex.glittereffect.a.DEActivity;
import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.a.RemoveActivity;
import com.selnedex.glittereffect.a.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendTest {
    /** Home → the button → the picker with the device's photos loaded. */
    static MediaActivity picker(java.util.function.Function<MainActivity, View> button) throws Exception {
        // the newest photo gets a red corner, so that a flip shows
        String newest = AppDriver.devicePhotos().get(0);
        Bitmap photo = BitmapFactory.decodeFile(newest).copy(Bitmap.Config.ARGB_8888, true);
        android.graphics.Paint red = new android.graphics.Paint();
        red.setColor(0xFFD32F2F);
        new android.graphics.Canvas(photo).drawRect(0, 0, 80, 100, red);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(newest)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        MainActivity home = AppDriver.startToHome();
        button.apply(home).performClick();
        MediaActivity media = awaitAndFollow(home, MediaActivity.class);
        loopUntil(() -> media.binding.viewPager.getAdapter() != null, 20000);
        return media;
    }

    /** Taps the photo at {@code index} on the picker's "All" page. */
    static void tapPhoto(MediaActivity media, int index) {
        MediaListFragment page = (MediaListFragment) ((PagerFragmentAdapter) media.binding.viewPager.getAdapter()).fragments.get(0);
        loopUntil(() -> page.adapter != null, 20000);
        tapItem(page.adapter, (RecyclerView) page.getView(), index);
    }

    /** Picks the first photo and takes the cut-out screen's Next. */
    static <T extends android.app.Activity> T cutOut(MediaActivity media, Class<T> editor) {
        tapPhoto(media, 0);
        RemoveActivity remove = awaitAndFollow(media, RemoveActivity.class);
        loopUntil(() -> remove.drawView != null, 20000);
        remove.binding.iconImage.performClick();
        return awaitAndFollow(remove, editor);
    }

    /** The tab's fragment of an editor's pager, its view made. */
    static EffectFragment tab(androidx.viewpager.widget.ViewPager pager, int index) {
        EffectFragment f = (EffectFragment) ((PagerFragmentAdapter) pager.getAdapter()).fragments.get(index);
        loopUntil(() -> f.getView() != null, 20000);
        return f;
    }

    /** Clicks the item at {@code index} of an adapter as a bound view would. */
    static void tapItem(RecyclerView.Adapter adapter, RecyclerView parent, int index) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, index);
        assertTrue(clickBound(holder.itemView));
    }

    /** Clicks the first view of the tree that the adapter gave a click listener. */
    static boolean clickBound(View view) {
        if (view.hasOnClickListeners()) return view.performClick();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (clickBound(group.getChildAt(i))) return true;
        }
        return false;
    }

    /** Save: waits for the result screen and returns the PNG it was given. */
    static Bitmap save(android.app.Activity editor, View saveButton) {
        saveButton.performClick();
        ResultActivity result = awaitAndFollow(editor, ResultActivity.class);
        String path = result.getIntent().getStringExtra("path");
        assertTrue(path, new File(path).length() > 0);
        return BitmapFactory.decodeFile(path);
    }

    /** Renders a view on its own at the given size. */
    static Bitmap draw(View view, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** The pixel of a saved capture of {@code captured} at the point (x, y) of its descendant {@code view}. */
    static int pixelOf(Bitmap saved, View captured, View view, int x, int y) {
        int[] a = new int[2], b = new int[2];
        captured.getLocationInWindow(a);
        view.getLocationInWindow(b);
        assertEquals(captured.getWidth(), saved.getWidth());
        return saved.getPixel(b[0] - a[0] + x, b[1] - a[1] + y);
    }

    /** Channel by channel within a few levels (JPEG and scaling). */
    static void assertColor(int expected, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            int e = (expected >> shift) & 0xFF, a = (actual >> shift) & 0xFF;
            assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), Math.abs(e - a) <= 4);
        }
    }

    static int multiply(int a, int b) {
        int r = 0xFF000000;
        for (int shift = 0; shift <= 16; shift += 8) r |= (((a >> shift) & 0xFF) * ((b >> shift) & 0xFF) / 255) << shift;
        return r;
    }

    /** A user's drag of a bar to {@code progress}. */
    static void drag(com.selnedex.glittereffect.v.JazzySeekbar bar, int progress) {
        android.widget.SeekBar seekBar = bar.binding.seekBar;
        seekBar.setProgress(progress);
        org.robolectric.Shadows.shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
    }

    @Test
    public void blendDrawsTheBackgroundThroughTheChosenModeAndSaves() throws Exception {
        DEActivity blend = cutOut(picker(h -> h.binding.blend), DEActivity.class);
        app.gesture.DualLayerZoomView view = blend.previewView;
        loopUntil(() -> view.overlay != null, 20000);
        // the first background of the server's list, over the whole square
        Bitmap love1 = BitmapFactory.decodeFile("stubs/server/data/back/Love1.png");
        assertTrue(Bitmap.createScaledBitmap(love1, view.size, view.size, false).sameAs(view.overlay));

        // the list's second page, second background
        EffectFragment modes = tab(blend.binding.viewPager, 0);
        app.ui.fragment.MediaFragment nature = (app.ui.fragment.MediaFragment) ((PagerFragmentAdapter) modes.pager.getAdapter()).fragments.get(1);
        loopUntil(() -> nature.adapter != null, 20000);
        tapItem(nature.adapter, nature.binding.recyclerview, 1);
        Bitmap nature2 = Bitmap.createScaledBitmap(BitmapFactory.decodeFile("stubs/server/data/back/Nature2.png"), view.size, view.size, false);
        loopUntil(() -> nature2.sameAs(view.overlay), 20000);

        float[] m = new float[9];
        view.matrix.getValues(m);
        int x = (int) m[2] + 10, y = (int) m[5] + 10;
        int photo = view.bitmap.getPixel(10, 10);
        // the opacity bar takes the top layer away
        drag(modes.opacitySeekbar, 0);
        assertColor(photo, draw(view, view.size, view.size).getPixel(x, y));
        drag(modes.opacitySeekbar, 255);

        tapItem(modes.optionAdapter, modes.recyclerView, 3);
        assertEquals("Multiply", modes.options.get(3).name);
        int blended = draw(view, view.size, view.size).getPixel(x, y);
        assertColor(multiply(view.overlay.getPixel(x, y), photo), blended);

        blend.binding.fliph.performClick();
        int w = view.bitmap.getWidth() - 1;
        assertColor(photo, view.bitmap.getPixel(w - 10, 10));
        blend.binding.flipv.performClick();
        assertColor(photo, view.bitmap.getPixel(w - 10, view.bitmap.getHeight() - 11));

        // Save writes what the screen shows
        int shown = draw(view, view.size, view.size).getPixel(x, y);
        Bitmap saved = save(blend, blend.binding.save);
        assertColor(shown, pixelOf(saved, blend.binding.contentView, view, x, y));
    }
}
