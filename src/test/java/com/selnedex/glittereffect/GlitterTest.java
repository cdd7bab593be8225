package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.data.ItemData;
import app.gesture.GlitterPaintView;
import app.main.listeners.EffectFragment;
import app.main.listeners.MediaListFragment;
import app.media.adapter.ThumbnailAdapter;
import app.support.PagerFragmentAdapter;
import app.ui.fragment.MediaFragment;

import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.GlitterActivity;
import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.a.ResultActivity;
import com.selnedex.glittereffect.a.TextActivity;
import com.selnedex.glittereffect.v.JazzySeekbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlitterTest {

    /** Taps the index-th photo of the picker's first page (All) through its thumbnail's click listener. */
    static void pickPhoto(MediaActivity media, int index) {
        AppDriver.loopUntil(() -> media.binding.viewPager.getAdapter() != null, 20000);
        MediaListFragment page = (MediaListFragment) ((PagerFragmentAdapter) media.binding.viewPager.getAdapter()).fragments.get(0);
        AppDriver.loopUntil(() -> page.adapter != null, 20000);
        RecyclerView list = (RecyclerView) page.getView();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        if (holder == null) {
            holder = page.adapter.onCreateViewHolder(list, 0);
            page.adapter.onBindViewHolder(holder, index);
        }
        ((ThumbnailAdapter.ThumbnailViewHolder) holder).binding.mainFrame.performClick();
    }

    static GlitterActivity openGlitter() throws Exception {
        AppDriver.devicePhotos();
        MainActivity home = AppDriver.startToHome();
        home.binding.glitter.performClick();
        MediaActivity media = AppDriver.awaitAndFollow(home, MediaActivity.class);
        pickPhoto(media, 0);
        CropActivity crop = AppDriver.awaitAndFollow(media, CropActivity.class);
        crop.binding.done.performClick();
        GlitterActivity glitter = AppDriver.awaitAndFollow(crop, GlitterActivity.class);
        AppDriver.loopUntil(() -> glitter.glitterView.getWidth() > 0, 5000);
        return glitter;
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    static int painted(Bitmap layer) {
        int n = 0;
        for (int y = 0; y < layer.getHeight(); y++) {
            for (int x = 0; x < layer.getWidth(); x++) {
                if ((layer.getPixel(x, y) >>> 24) != 0) n++;
            }
        }
        return n;
    }

    /** The tab's fragment after the user selects the tab. */
    static EffectFragment tab(GlitterActivity glitter, int index) {
        glitter.binding.tabLayout.getTabAt(index).select();
        AppDriver.loopUntil(() -> true, 0);
        return (EffectFragment) ((PagerFragmentAdapter) glitter.binding.viewPager.getAdapter()).fragments.get(index);
    }

    /** Taps a list's index-th item (a list_media row) through its click listener. */
    static void tapItem(RecyclerView list, int index) {
        AppDriver.loopUntil(() -> list.getAdapter() != null, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        if (holder == null) {
            holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(index));
            list.getAdapter().bindViewHolder(holder, index);
        }
        holder.itemView.findViewById(R.id.main_frame).performClick();
    }

    /** Moves a bar's thumb as a user's touch would, to the given progress. */
    static void slide(JazzySeekbar bar, int progress) {
        slideSeekBar(bar.binding.seekBar, progress);
    }

    static void slideSeekBar(SeekBar seek, int progress) {
        float x = seek.getPaddingLeft() + (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight()) * progress / (float) seek.getMax();
        long t = SystemClock.uptimeMillis();
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, seek.getHeight() / 2f, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, seek.getHeight() / 2f, 0));
        assertEquals(progress, seek.getProgress(), 2);
    }

    @Test
    public void dragPaintsGlitterOverTheCroppedPhoto() throws Exception {
        GlitterActivity glitter = openGlitter();
        GlitterPaintView view = glitter.glitterView;
        assertEquals(View.VISIBLE, view.getVisibility());
        drag(view, 20, 20, view.getWidth() - 20, view.getHeight() - 20);
        assertTrue(painted(view.glitterSprite) > 0);
    }

    @Test
    public void barsSetSizeOpacityAndEraserSize() throws Exception {
        GlitterActivity glitter = openGlitter();
        EffectFragment paint = tab(glitter, 0);
        slide(paint.opacitySeekbar, 100);
        assertEquals(100, glitter.glitterView.glitterPaint.getAlpha(), 2);
        slide(paint.sizeSeekbar, 30);
        assertEquals(paint.baseOffset + paint.offsetMax - 30, glitter.glitterView.glitterSize, 2);
        EffectFragment eraser = tab(glitter, 1);
        slide(eraser.sizeSeekbar, 60);
        assertEquals(60, glitter.glitterView.eraseSize, 2);
    }

    @Test
    public void resetAsksAndClearsOnYes() throws Exception {
        GlitterActivity glitter = openGlitter();
        GlitterPaintView view = glitter.glitterView;
        drag(view, 20, 20, view.getWidth() - 20, view.getHeight() - 20);
        tab(glitter, 0).reset.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove all glitter?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.loopUntil(() -> true, 0);
        assertEquals(0, painted(view.glitterSprite));
        drag(view, 20, 20, view.getWidth() - 20, view.getHeight() - 20);
        assertTrue(painted(view.glitterSprite) > 0);
    }

    @Test
    public void eraserClearsTheWholeStroke() throws Exception {
        GlitterActivity glitter = openGlitter();
        GlitterPaintView view = glitter.glitterView;
        int y = view.getHeight() / 2;
        for (int i = 0; i < 6; i++) drag(view, 10, y - 4 + 2 * i, view.getWidth() - 10, y + 4 - 2 * i);
        int before = painted(view.glitterSprite);
        tab(glitter, 1);
        assertEquals(GlitterPaintView.Mode.ERASE, view.mode);
        // one stroke straight from down to up: the segment ends at the lift
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
        int after = painted(view.glitterSprite);
        assertTrue(before + " -> " + after, after < before);
        for (int x = 0; x < view.getWidth(); x++) {
            assertEquals("x=" + x, 0, view.glitterSprite.getPixel(x, y) >>> 24);
        }
    }

    @Test
    public void filterPresetDownloadsItsAssetsAndRendersOverThePhoto() throws Exception {
        GlitterActivity glitter = openGlitter();
        EffectFragment filter = tab(glitter, 2);
        assertEquals("vintage", ((ItemData) filter.presets.get(5).item).key);
        tapItem(filter.recyclerView, 5);
        AppDriver.loopUntil(() -> glitter.glitterView.bitmap != glitter.photoBitmap, 20000);
        assertTrue(new File(glitter.appData.getFilterDir(glitter), "vintage_texture.png").length() > 0);
        int x = 5, y = 5;
        assertTrue(glitter.glitterView.bitmap.getPixel(x, y) != glitter.photoBitmap.getPixel(x, y));
        slide(filter.opacitySeekbar, 120);
        assertEquals(120, glitter.glitterView.bitmapPaint1.getAlpha(), 2);
    }

    @Test
    public void stickerDownloadsAndIsAdded() throws Exception {
        GlitterActivity glitter = openGlitter();
        EffectFragment sticker = tab(glitter, 3);
        MediaFragment page = (MediaFragment) ((PagerFragmentAdapter) sticker.pager.getAdapter()).fragments.get(0);
        AppDriver.loopUntil(() -> page.binding != null, 5000);
        tapItem(page.binding.recyclerview, 0);
        AppDriver.loopUntil(() -> glitter.binding.stickerView.stickers.size() == 1, 20000);
        assertTrue(new File(glitter.appData.getStickerDir(glitter), "Heart1").length() > 0);
        assertFalse(glitter.progressHelper.isShowing());
    }

    @Test
    public void textResultIsAddedAsASticker() throws Exception {
        GlitterActivity glitter = openGlitter();
        tab(glitter, 4).create.performClick();
        Intent open = AppDriver.nextStarted(glitter);
        TextActivity text = Robolectric.buildActivity(TextActivity.class, open).setup().get();
        text.binding.editText.setText("Hello");
        text.binding.doneButton.performClick();
        assertTrue(text.isFinishing());
        shadowOf(glitter).receiveResult(open, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        assertEquals(1, glitter.binding.stickerView.stickers.size());
    }

    @Test
    public void saveWritesThePngAndOpensTheResult() throws Exception {
        GlitterActivity glitter = openGlitter();
        glitter.binding.save.performClick();
        ResultActivity result = AppDriver.awaitAndFollow(glitter, ResultActivity.class);
        File file = new File(result.getIntent().getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Magic Effect"), file.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(file.getPath());
        assertEquals(glitter.binding.contentView.getWidth(), png.getWidth());
        assertEquals(glitter.photoBitmap.getPixel(5, 5), png.getPixel(5, 5));
    }
}
