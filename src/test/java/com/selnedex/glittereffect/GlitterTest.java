package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import androidx.viewpager.widget.ViewPager;

import app.core.data.ItemData;
import app.gesture.GlitterPaintView;
import app.main.listeners.EffectFragment;
import app.support.PagerFragmentAdapter;
import app.ui.fragment.MediaFragment;

import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.GlitterActivity;
import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.a.ResultActivity;
import com.selnedex.glittereffect.a.TextActivity;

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

    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** The page fragment of a pager once its view exists. */
    @SuppressWarnings("unchecked")
    static <T extends androidx.fragment.app.Fragment> T page(ViewPager pager, int index) {
        T page = (T) ((PagerFragmentAdapter) pager.getAdapter()).fragments.get(index);
        AppDriver.loopUntil(() -> page.getView() != null, 20000);
        return page;
    }

    /** Taps a list's index-th row (list_media) through its click listener. */
    static void tapItem(RecyclerView list, int index) {
        AppDriver.loopUntil(() -> list.getAdapter() != null, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        if (holder == null) {
            holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(index));
            list.getAdapter().bindViewHolder(holder, index);
        }
        holder.itemView.findViewById(R.id.main_frame).performClick();
    }

    /** Taps the index-th photo of the picker's first page (All). */
    static void pickPhoto(MediaActivity media, int index) {
        AppDriver.loopUntil(() -> media.binding.viewPager.getAdapter() != null, 20000);
        tapItem((RecyclerView) page(media.binding.viewPager, 0).getView(), index);
    }

    /** Moves a bar's thumb to the progress with a finger. */
    static void slide(SeekBar seek, int progress) {
        float x = seek.getPaddingLeft() + (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight()) * progress / (float) seek.getMax();
        touch(seek, MotionEvent.ACTION_DOWN, x, seek.getHeight() / 2f);
        touch(seek, MotionEvent.ACTION_UP, x, seek.getHeight() / 2f);
        assertEquals(progress, seek.getProgress(), 2);
    }

    static EffectFragment tab(com.google.android.material.tabs.TabLayout tabs, ViewPager pager, int index) {
        tabs.getTabAt(index).select();
        return page(pager, index);
    }

    static EffectFragment tab(GlitterActivity glitter, int index) {
        return tab(glitter.binding.tabLayout, glitter.binding.viewPager, index);
    }

    /** The Sticker tab's first category: taps its index-th sticker. */
    static void pickSticker(EffectFragment stickerTab, int index) {
        MediaFragment stickers = page(stickerTab.pager, 0);
        tapItem(stickers.binding.recyclerview, index);
    }

    /** The Text tab's button → the text screen, where the user types and taps done → its result back. */
    static void addText(Activity editor, EffectFragment textTab) {
        textTab.create.performClick();
        Intent open = AppDriver.nextStarted(editor);
        TextActivity text = Robolectric.buildActivity(TextActivity.class, open).setup().get();
        text.binding.editText.setText("Hello");
        text.binding.doneButton.performClick();
        assertTrue(text.isFinishing());
        shadowOf(editor).receiveResult(open, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
    }

    /** Taps save: the result screen opens with the PNG written under Pictures/Magic Effect. */
    static Bitmap save(Activity editor, View save) {
        save.performClick();
        ResultActivity result = AppDriver.awaitAndFollow(editor, ResultActivity.class);
        File file = new File(result.getIntent().getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Magic Effect"), file.getParentFile());
        return BitmapFactory.decodeFile(file.getPath());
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
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 5; i++) touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    static void dragAcross(GlitterPaintView view) {
        drag(view, 20, 20, view.getWidth() - 20, view.getHeight() - 20);
    }

    static int painted(Bitmap layer) {
        int n = 0;
        for (int y = 0; y < layer.getHeight(); y++) {
            for (int x = 0; x < layer.getWidth(); x++) if ((layer.getPixel(x, y) >>> 24) != 0) n++;
        }
        return n;
    }

    @Test
    public void dragPaintsGlitterOverTheCroppedPhoto() throws Exception {
        GlitterActivity glitter = openGlitter();
        GlitterPaintView view = glitter.glitterView;
        assertEquals(glitter.photoBitmap.getWidth(), view.getWidth());
        assertEquals(glitter.photoBitmap.getHeight(), view.getHeight());
        String[] titles = {"Glitter", "Eraser", "Filter", "Sticker", "Text"};
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], glitter.binding.tabLayout.getTabAt(i).getText().toString());
        EffectFragment paint = tab(glitter, 0);
        tapItem(paint.recyclerView, 1);
        assertEquals(paint.categories.get(1).count, view.sprites.size());
        assertTrue(view.sprites.get(0).sameAs(BitmapFactory.decodeResource(glitter.getResources(), R.drawable.pen2_1)));
        dragAcross(view);
        assertTrue(painted(view.glitterSprite) > 0);
    }

    @Test
    public void barsSetSizeOpacityAndEraserSize() throws Exception {
        GlitterActivity glitter = openGlitter();
        EffectFragment paint = tab(glitter, 0);
        slide(paint.opacitySeekbar.binding.seekBar, 100);
        assertEquals(100, glitter.glitterView.glitterPaint.getAlpha(), 2);
        slide(paint.sizeSeekbar.binding.seekBar, 30);
        assertEquals(paint.baseOffset + paint.offsetMax - 30, glitter.glitterView.glitterSize, 2);
        slide(tab(glitter, 1).sizeSeekbar.binding.seekBar, 60);
        assertEquals(60, glitter.glitterView.eraseSize, 2);
    }

    @Test
    public void resetAsksAndClearsOnYes() throws Exception {
        GlitterActivity glitter = openGlitter();
        GlitterPaintView view = glitter.glitterView;
        dragAcross(view);
        tab(glitter, 0).reset.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove all glitter?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.loopUntil(() -> !dialog.isShowing(), 5000);
        assertEquals(0, painted(view.glitterSprite));
        dragAcross(view);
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
        // one straight stroke from down to up: its only segment ends at the lift
        touch(view, MotionEvent.ACTION_DOWN, 0, y);
        touch(view, MotionEvent.ACTION_UP, view.getWidth(), y);
        assertTrue(painted(view.glitterSprite) < before);
        for (int x = 0; x < view.getWidth(); x++) assertEquals("x=" + x, 0, view.glitterSprite.getPixel(x, y) >>> 24);
    }

    @Test
    public void filterPresetDownloadsItsAssetsAndRendersOverThePhoto() throws Exception {
        GlitterActivity glitter = openGlitter();
        EffectFragment filter = tab(glitter, 2);
        assertEquals("vintage", ((ItemData) filter.presets.get(5).item).key);
        tapItem(filter.recyclerView, 5);
        assertTrue(glitter.progressHelper.isShowing());
        AppDriver.loopUntil(() -> glitter.glitterView.bitmap != glitter.photoBitmap, 20000);
        assertTrue(new File(glitter.appData.getFilterDir(glitter), "vintage_texture.png").length() > 0);
        assertTrue(glitter.glitterView.bitmap.getPixel(5, 5) != glitter.photoBitmap.getPixel(5, 5));
        assertFalse(glitter.progressHelper.isShowing());
        slide(filter.opacitySeekbar.binding.seekBar, 120);
        assertEquals(120, glitter.glitterView.bitmapPaint1.getAlpha(), 2);
    }

    @Test
    public void stickerDownloadsAndIsAdded() throws Exception {
        GlitterActivity glitter = openGlitter();
        pickSticker(tab(glitter, 3), 0);
        assertTrue(glitter.progressHelper.isShowing());
        AppDriver.loopUntil(() -> glitter.binding.stickerView.stickers.size() == 1, 20000);
        assertTrue(new File(glitter.appData.getStickerDir(glitter), "Heart1").length() > 0);
        assertFalse(glitter.progressHelper.isShowing());
    }

    @Test
    public void textResultIsAddedAsASticker() throws Exception {
        GlitterActivity glitter = openGlitter();
        addText(glitter, tab(glitter, 4));
        assertEquals(1, glitter.binding.stickerView.stickers.size());
    }

    @Test
    public void saveWritesThePngAndOpensTheResult() throws Exception {
        GlitterActivity glitter = openGlitter();
        Bitmap png = save(glitter, glitter.binding.save);
        assertEquals(glitter.binding.contentView.getWidth(), png.getWidth());
        assertEquals(glitter.photoBitmap.getPixel(5, 5), png.getPixel(5, 5));
    }
}
