/*
 * Drives the background editor screen end to end under Robolectric with native graphics. Every
 * test reaches it through openBackground, which segments the first device photo, erases part of
 * one row and presses Next. The tests then check the first server background, downloading and
 * picking others, locked items and the rewarded unlock, the user's own photo through picker and
 * crop, blur, flips, filters, stickers, text and save. Backgrounds are compared by sampling one
 * pixel with pixel() rather than whole images. The static remove field lets a test look back at
 * the cut-out screen's EraserView after the background screen is open.
 */
package com.selnedex.glittereffect;

import static com.selnedex.glittereffect.AppDriver.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import app.gesture.EraserView;
import app.main.listeners.EffectFragment;

import com.selnedex.glittereffect.a.CBActivity;
import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.a.RemoveActivity;
import com.selnedex.glittereffect.a.TextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {
    /**
     * Set by every openBackground call, so it always holds the cut-out screen of the most recent
     * test's path into the editor.
     */
    static RemoveActivity remove;

    /** Home Background → picker → cut-out (a stroke erases the left half of a row at the top quarter) → Next → here. */
    static CBActivity openBackground() throws Exception {
        remove = CutOutTest.segmented();
        EraserView view = remove.drawView;
        // Erases from x 0 to half the bitmap width on the row a quarter down, so later checks at
        // (width / 4, height / 4) land on a transparent pixel of the cut-out.
        CutOutTest.stroke(view, view.bitmapHeight / 4, 0, view.bitmapWidth / 2);
        remove.binding.done.performClick();
        // Done starts the next activity asynchronously; awaitAndFollow waits for the CBActivity it
        // launches and returns that instance.
        CBActivity cb = AppDriver.awaitAndFollow(remove, CBActivity.class);
        // The screen is handed back only once the preview has an overlay, that is once the first
        // background has been applied, so callers can read it at once.
        AppDriver.loopUntil(() -> cb.previewView.overlay != null, 20000);
        return cb;
    }

    /**
     * Selects the page at index through the screen's tab layout and returns its fragment; as used
     * here 0 is backgrounds, 1 filters, 2 stickers and 3 text.
     */
    static EffectFragment tab(CBActivity cb, int index) {
        return AppDriver.tab(cb.binding.tabLayout, cb.binding.viewPager, index);
    }

    /** Taps a background of the list: the category's page, then its item. */
    static void pickBackground(CBActivity cb, int category, int item) {
        EffectFragment back = tab(cb, 0);
        // The background page has its own inner tabs, one per category; selecting the category
        // first puts its page in view before the item is tapped.
        back.tabLayout.getTabAt(category).select();
        AppDriver.tapPageItem(back, category, item);
    }

    static int pixel(Bitmap b) {
        // One sample at the horizontal middle, a quarter of the way down; for a 480 by 480 bitmap
        // that is (240, 120).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 4);
    }

    /** The downloaded background as the preview shows it. */
    static int downloaded(CBActivity cb, String name) {
        // The downloaded file is named by the background's bare name, such as Love1, inside the
        // configured background folder; a non-empty file shows the download finished.
        File file = new File(cb.config.getBackDir(cb), name);
        assertTrue(name, file.length() > 0);
        // Scales to the square preview size without filtering, so the sample can be compared
        // exactly with the same point of the preview's overlay.
        return pixel(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.getPath()), cb.previewView.size, cb.previewView.size, false));
    }

    @Test
    public void cutOutSitsOverTheFirstServerBackground() throws Exception {
        CBActivity cb = openBackground();
        // the cut-out screen's Next hands on the photo's path and the cut-out, erased where the stroke went
        EraserView view = remove.drawView;
        assertEquals(AppDriver.photos.get(0), cb.getIntent().getStringExtra("path"));
        Bitmap cutOut = cb.config.photo;
        assertEquals(view.bitmapWidth, cutOut.getWidth());
        // Shifting the colour right by 24 leaves only its alpha; zero here means the stroke erased
        // this point of the handed-on cut-out.
        assertEquals(0, cutOut.getPixel(view.bitmapWidth / 4, view.bitmapHeight / 4) >>> 24);
        // A pixel near the corner, away from the erased row, still carries the source photo's
        // colour.
        assertEquals(view.sourceBitmap.getPixel(5, 5), cutOut.getPixel(5, 5));

        // The chosen background is kept as a full address: the content.server system property plus
        // back/Love1.png.
        assertEquals(System.getProperty("content.server") + "back/Love1.png", cb.backgroundName);
        assertEquals(downloaded(cb, "Love1"), pixel(cb.previewView.overlay));
        // The photo layer is scaled so that its height equals the square preview's size.
        assertEquals(cb.previewView.size, cb.previewView.bitmap.getHeight());
        assertSame(cb.binding.addview, cb.previewView.getParent());
        // The loading dialog is closed once the first background has been applied.
        assertFalse(cb.loadingHelper.isShowing());
    }

    @Test
    public void anotherBackgroundDownloadsWithProgressAndApplies() throws Exception {
        CBActivity cb = openBackground();
        // Category 1, item 0 is the Nature1 background checked below; it has not been downloaded
        // yet, so the progress dialog opens.
        pickBackground(cb, 1, 0);
        assertTrue(cb.loadingHelper.isShowing());
        // the progress dialog shows the house native ad
        assertNotNull(cb.loadingHelper.binding);
        // tapHouseAd taps the ad placed in the dialog's ad frame and returns the address it opens.
        assertEquals("market://details?id=com.example.house.native", AppDriver.tapHouseAd(cb, cb.loadingHelper.binding.adFrame));
        // The dialog closes when the download ends; only then is the new overlay compared with the
        // file.
        AppDriver.loopUntil(() -> !cb.loadingHelper.isShowing(), 20000);
        assertEquals(downloaded(cb, "Nature1"), pixel(cb.previewView.overlay));
    }

    @Test
    public void aLockedBackgroundAsksForTheVideoAndOnlyItsRewardUnlocks() throws Exception {
        CBActivity cb = openBackground();
        // The lock count of back_Love_3 starts at 19, and the checks below show that only a reward
        // changes it.
        assertEquals(19, BaseApplication.getLock("back_Love_3"));
        Bitmap before = cb.previewView.overlay;
        String shown = cb.backgroundName;
        // Item 2 of the first category is the locked one; tapping it opens the Premium dialog and
        // leaves the shown background as it was.
        pickBackground(cb, 0, 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Premium", shadowOf(dialog).getTitle().toString());
        assertEquals("Watch a video to unlock this item.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertSame(before, cb.previewView.overlay);
        assertEquals(shown, cb.backgroundName);
        assertEquals(19, BaseApplication.getLock("back_Love_3"));

        // "watch video": no rewarded ad ever loads, so the wait gives up after its ticks
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EffectFragment tab = tab(cb, 0);
        AppDriver.loopUntil(() -> "Sorry! No video available. Please try again!".equals(ShadowToast.getTextOfLatestToast()), 30000);
        // Once the wait gives up, the rewarded ad manager clears its timer.
        assertNull(tab.rewardedAdManager.timer);
        assertEquals(19, BaseApplication.getLock("back_Love_3"));
        assertEquals(shown, cb.backgroundName);

        // only a rewarded ad's reward, called here by the test, unlocks it
        tab.rewardedAdManager.rewardListener.onUserEarnedReward(null);
        // The reward lowers the count of back_Love_3 from 19 to 18 and leaves the unrelated key
        // frame_2 at 19.
        assertEquals(18, BaseApplication.getLock("back_Love_3"));
        assertEquals(19, BaseApplication.getLock("frame_2"));
    }

    @Test
    public void noneBringsTheUsersOwnPhotoThroughPickerAndCrop() throws Exception {
        CBActivity cb = openBackground();
        // None on the background page sets the edit mode to 24 and opens the photo picker.
        tab(cb, 0).none.performClick();
        assertEquals(24, cb.config.editMode);
        MediaActivity media = AppDriver.follow(cb, MediaActivity.class);
        AppDriver.tapPhoto(media, 1);
        // The picker's result code equals the edit mode None set, 24.
        assertEquals(24, shadowOf(media).getResultCode());
        // returnResult hands the picker's result back to the editor, which then opens the crop
        // screen with the second photo's path.
        AppDriver.returnResult(cb, media);
        CropActivity cropper = AppDriver.follow(cb, CropActivity.class);
        assertEquals(AppDriver.photos.get(1), cropper.getIntent().getStringExtra("path"));
        cropper.binding.done.performClick();
        // The crop screen ends with result code 25; once that result comes back, the edit mode is
        // back to 4.
        assertEquals(25, shadowOf(cropper).getResultCode());
        AppDriver.returnResult(cb, cropper);
        assertEquals(4, cb.config.editMode);
        // The cropped photo itself, the same object, becomes the background bitmap, and the
        // overlay is that photo scaled to the square preview.
        assertSame(cb.config.photo, cb.backgroundBitmap);
        assertEquals(pixel(Bitmap.createScaledBitmap(cb.config.photo, cb.previewView.size, cb.previewView.size, false)), pixel(cb.previewView.overlay));
    }

    @Test
    public void blurBarBlursTheBackground() throws Exception {
        CBActivity cb = openBackground();
        Bitmap before = cb.previewView.overlay;
        // Moves the blur bar to 12, which blurs the current background into a new overlay.
        AppDriver.slide(tab(cb, 0).opacitySeekbar.binding.seekBar, 12);
        // RenderScript draws nothing under Robolectric: the call shows in the blurred copy replacing the background
        assertNotSame(before, cb.previewView.overlay);
        // The blurred copy keeps the square preview's width.
        assertEquals(cb.previewView.size, cb.previewView.overlay.getWidth());
    }

    @Test
    public void flipsMirrorTheCutOut() throws Exception {
        CBActivity cb = openBackground();
        int w = cb.previewView.bitmap.getWidth(), h = cb.previewView.bitmap.getHeight();
        // Before any flip the erased point at a quarter across and a quarter down is transparent
        // in the photo layer.
        assertEquals(0, cb.previewView.bitmap.getPixel(w / 4, h / 4) >>> 24);
        cb.binding.flipv.performClick();
        // A vertical flip moves row y to h - 1 - y; with h = 480 the erased row 120 lands on 359,
        // and the point at row 120 is now opaque.
        assertEquals(0, cb.previewView.bitmap.getPixel(w / 4, h - 1 - h / 4) >>> 24);
        assertEquals(255, cb.previewView.bitmap.getPixel(w / 4, h / 4) >>> 24);
        cb.binding.fliph.performClick();
        // The horizontal flip then moves column x to w - 1 - x, so the erased spot ends up in the
        // bottom-right quarter while its previous place is opaque.
        assertEquals(0, cb.previewView.bitmap.getPixel(w - 1 - w / 4, h - 1 - h / 4) >>> 24);
        assertEquals(255, cb.previewView.bitmap.getPixel(w / 4, h - 1 - h / 4) >>> 24);
    }

    @Test
    public void filterPresetDownloadsBothAssetsAndRendersTheCutOut() throws Exception {
        CBActivity cb = openBackground();
        Bitmap before = cb.previewView.scaledBitmap;
        // Item 7 of the filter page is a preset that needs two overlay files, dust and grain,
        // downloaded before it can be applied.
        tapItem(tab(cb, 1).recyclerView, 7);
        // Waits for the scaled preview bitmap to be replaced by a new object, which marks the
        // preset as applied.
        AppDriver.loopUntil(() -> cb.previewView.scaledBitmap != before, 20000);
        assertTrue(new File(cb.config.getFilterDir(cb), "dust_overlay.png").length() > 0);
        assertTrue(new File(cb.config.getFilterDir(cb), "grain_overlay.png").length() > 0);
        // The filtered result keeps the cut-out's transparency at the erased point.
        assertEquals(0, cb.currentBitmap.getPixel(cb.currentBitmap.getWidth() / 4, cb.currentBitmap.getHeight() / 4) >>> 24);

        // with its first asset gone and its last still there, the preset downloads again before it applies
        assertTrue(new File(cb.config.getFilterDir(cb), "dust_overlay.png").delete());
        Bitmap shown = cb.previewView.scaledBitmap;
        tapItem(tab(cb, 1).recyclerView, 7);
        // Because one of its files is missing, tapping the preset shows the loading dialog again
        // instead of applying it at once.
        assertTrue(cb.loadingHelper.isShowing());
        AppDriver.loopUntil(() -> cb.previewView.scaledBitmap != shown, 20000);
        assertTrue(new File(cb.config.getFilterDir(cb), "dust_overlay.png").length() > 0);
    }

    @Test
    public void aFilterOnAFlippedLandscapePhotoLiesOverThePhotoLayer() throws Exception {
        // Opens the picker from the home button the lambda selects and makes the first photo a
        // landscape one before the cut-out.
        MediaActivity media = AppDriver.openPicker(h -> h.binding.cb);
        AppDriver.landscapePhoto(0);
        CBActivity cb = AppDriver.cutOut(media, CBActivity.class);
        // the photo layer's width fits the square preview, before and after a flip
        assertEquals(cb.previewView.size, cb.previewView.bitmap.getWidth());
        cb.binding.fliph.performClick();
        assertEquals(cb.previewView.size, cb.previewView.bitmap.getWidth());
        // Filter item 1 is applied to the flipped landscape photo; the filtered layer must have
        // exactly the photo layer's size so it covers it.
        tapItem(tab(cb, 1).recyclerView, 1);
        assertEquals(cb.previewView.bitmap.getWidth(), cb.previewView.scaledBitmap.getWidth());
        assertEquals(cb.previewView.bitmap.getHeight(), cb.previewView.scaledBitmap.getHeight());
    }

    @Test
    public void stickerDownloadsAndIsAdded() throws Exception {
        CBActivity cb = openBackground();
        // Page 0, item 1 of the sticker tab is Heart2; it downloads behind the loading dialog and
        // is then added to the sticker view.
        AppDriver.tapPageItem(tab(cb, 2), 0, 1);
        assertTrue(cb.loadingHelper.isShowing());
        AppDriver.loopUntil(() -> cb.binding.stickerView.stickers.size() == 1, 20000);
        assertTrue(new File(cb.config.getStickerDir(cb), "Heart2").length() > 0);
    }

    @Test
    public void textResultIsAddedAsASticker() throws Exception {
        CBActivity cb = openBackground();
        // Create on the text tab opens the text screen; the text it returns is added to the editor
        // as one sticker.
        tab(cb, 3).create.performClick();
        TextActivity text = AppDriver.follow(cb, TextActivity.class);
        text.binding.editText.setText("Hello");
        text.binding.doneButton.performClick();
        AppDriver.returnResult(cb, text);
        assertEquals(1, cb.binding.stickerView.stickers.size());
    }

    @Test
    public void saveWritesThePngAndOpensTheResult() throws Exception {
        CBActivity cb = openBackground();
        // savePng presses Save and returns the written PNG, which is as wide as the editor's
        // content view.
        Bitmap png = AppDriver.savePng(cb, cb.binding.save);
        assertEquals(cb.binding.contentView.getWidth(), png.getWidth());
        // The saved image's corner pixel has the overlay's colour at the same point.
        assertEquals(cb.previewView.overlay.getPixel(2, 2), png.getPixel(2, 2));
    }
}
