package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import app.gesture.EraserView;
import app.main.listeners.EffectFragment;
import app.ui.fragment.MediaFragment;

import com.selnedex.glittereffect.a.CBActivity;
import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.a.RemoveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {

    /** Home Background → picker → cut-out (a stroke erases the left half of a row at the top quarter) → Next → here. */
    static CBActivity openBackground() throws Exception {
        RemoveActivity remove = CutOutTest.segmented();
        EraserView view = remove.drawView;
        CutOutTest.stroke(view, view.bitmapHeight / 4, 0, view.bitmapWidth / 2);
        remove.binding.iconImage.performClick();
        CBActivity cb = AppDriver.awaitAndFollow(remove, CBActivity.class);
        AppDriver.loopUntil(() -> cb.previewView.overlay != null, 20000);
        return cb;
    }

    static EffectFragment tab(CBActivity cb, int index) {
        return GlitterTest.tab(cb.binding.tabLayout, cb.binding.viewPager, index);
    }

    /** Taps a background of the list: the category's page, then its item. */
    static void pickBackground(CBActivity cb, int category, int item) {
        EffectFragment back = tab(cb, 0);
        back.tabLayout.getTabAt(category).select();
        MediaFragment page = GlitterTest.page(back.pager, category);
        GlitterTest.tapItem(page.binding.recyclerview, item);
    }

    static int pixel(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 4);
    }

    /** The downloaded background as the preview shows it. */
    static int downloaded(CBActivity cb, String name) {
        File file = new File(cb.config.getBackDir(cb), name);
        assertTrue(name, file.length() > 0);
        return pixel(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.getPath()), cb.previewView.size, cb.previewView.size, false));
    }

    @Test
    public void cutOutSitsOverTheFirstServerBackground() throws Exception {
        CBActivity cb = openBackground();
        assertEquals(System.getProperty("content.server") + "back/Love1.png", cb.fileName);
        assertEquals(downloaded(cb, "Love1"), pixel(cb.previewView.overlay));
        assertEquals(cb.previewView.size, cb.previewView.bitmap.getHeight());
        assertSame(cb.binding.addview, cb.previewView.getParent());
        assertFalse(cb.loadingHelper.isShowing());
    }

    @Test
    public void anotherBackgroundDownloadsWithProgressAndApplies() throws Exception {
        CBActivity cb = openBackground();
        pickBackground(cb, 1, 0);
        assertTrue(cb.loadingHelper.isShowing());
        AppDriver.loopUntil(() -> !cb.loadingHelper.isShowing(), 20000);
        assertEquals(downloaded(cb, "Nature1"), pixel(cb.previewView.overlay));
    }

    @Test
    public void aLockedBackgroundAsksForTheVideoAndStaysLocked() throws Exception {
        CBActivity cb = openBackground();
        Bitmap before = cb.previewView.overlay;
        pickBackground(cb, 0, 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Watch a video to unlock this item.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertSame(before, cb.previewView.overlay);
        assertEquals(19, BaseApplication.getLock("back_Love_3"));
    }

    @Test
    public void noneBringsTheUsersOwnPhotoThroughPickerAndCrop() throws Exception {
        CBActivity cb = openBackground();
        tab(cb, 0).none.performClick();
        assertEquals(24, cb.config.maxItems);
        Intent pick = AppDriver.nextStarted(cb);
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class, pick).setup().get();
        GlitterTest.pickPhoto(media, 1);
        assertTrue(media.isFinishing());
        shadowOf(cb).receiveResult(pick, shadowOf(media).getResultCode(), shadowOf(media).getResultIntent());
        Intent crop = AppDriver.nextStarted(cb);
        assertEquals(CutOutTest.photos.get(1), crop.getStringExtra("path"));
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropper.binding.done.performClick();
        shadowOf(cb).receiveResult(crop, shadowOf(cropper).getResultCode(), null);
        assertEquals(4, cb.config.maxItems);
        assertSame(cb.config.watermark, cb.filterSource);
        assertEquals(pixel(Bitmap.createScaledBitmap(cb.config.watermark, cb.previewView.size, cb.previewView.size, false)), pixel(cb.previewView.overlay));
    }

    @Test
    public void blurBarBlursTheBackground() throws Exception {
        CBActivity cb = openBackground();
        Bitmap before = cb.previewView.overlay;
        GlitterTest.slide(tab(cb, 0).opacitySeekbar.binding.seekBar, 12);
        // RenderScript draws nothing under Robolectric: the call shows in the blurred copy replacing the background
        assertNotSame(before, cb.previewView.overlay);
        assertEquals(cb.previewView.size, cb.previewView.overlay.getWidth());
    }

    @Test
    public void flipsMirrorTheCutOut() throws Exception {
        CBActivity cb = openBackground();
        int w = cb.previewView.bitmap.getWidth(), h = cb.previewView.bitmap.getHeight();
        assertEquals(0, cb.previewView.bitmap.getPixel(w / 4, h / 4) >>> 24);
        cb.binding.flipv.performClick();
        assertEquals(0, cb.previewView.bitmap.getPixel(w / 4, h - 1 - h / 4) >>> 24);
        assertEquals(255, cb.previewView.bitmap.getPixel(w / 4, h / 4) >>> 24);
        cb.binding.fliph.performClick();
        assertEquals(0, cb.previewView.bitmap.getPixel(w - 1 - w / 4, h - 1 - h / 4) >>> 24);
        assertEquals(255, cb.previewView.bitmap.getPixel(w / 4, h - 1 - h / 4) >>> 24);
    }

    @Test
    public void filterPresetDownloadsBothAssetsAndRendersTheCutOut() throws Exception {
        CBActivity cb = openBackground();
        Bitmap before = cb.previewView.scaledBitmap;
        GlitterTest.tapItem(tab(cb, 1).recyclerView, 7);
        AppDriver.loopUntil(() -> cb.previewView.scaledBitmap != before, 20000);
        assertTrue(new File(cb.config.getFilterDir(cb), "dust_overlay.png").length() > 0);
        assertTrue(new File(cb.config.getFilterDir(cb), "grain_overlay.png").length() > 0);
        assertEquals(0, cb.currentBitmap.getPixel(cb.currentBitmap.getWidth() / 4, cb.currentBitmap.getHeight() / 4) >>> 24);
    }

    @Test
    public void stickerDownloadsAndIsAdded() throws Exception {
        CBActivity cb = openBackground();
        GlitterTest.pickSticker(tab(cb, 2), 1);
        assertTrue(cb.loadingHelper.isShowing());
        AppDriver.loopUntil(() -> cb.binding.stickerView.stickers.size() == 1, 20000);
        assertTrue(new File(cb.config.getStickerDir(cb), "Heart2").length() > 0);
    }

    @Test
    public void textResultIsAddedAsASticker() throws Exception {
        CBActivity cb = openBackground();
        GlitterTest.addText(cb, tab(cb, 3));
        assertEquals(1, cb.binding.stickerView.stickers.size());
    }

    @Test
    public void saveWritesThePngAndOpensTheResult() throws Exception {
        CBActivity cb = openBackground();
        Bitmap png = GlitterTest.save(cb, cb.binding.save);
        assertEquals(cb.binding.contentView.getWidth(), png.getWidth());
        assertEquals(cb.previewView.overlay.getPixel(2, 2), png.getPixel(2, 2));
    }
}
