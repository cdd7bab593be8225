/*
 * Robolectric tests, run with native graphics, of the glitter editor. They cover painting along a
 * drag, the size and opacity bars, reset with its confirmation, the eraser, a filter preset that
 * downloads its assets, and stickers, including one the server lacks. Each test opens the editor
 * through AppDriver.openGlitter and reaches a tab's fragment through tab(). Selecting a tab can
 * also change the paint view's mode, as the eraser test shows. painted() reduces the glitter layer
 * to a count of visible pixels, so each effect is checked as a count that grows, falls or reaches
 * zero.
 */
package com.selnedex.glittereffect;

import static com.selnedex.glittereffect.AppDriver.slide;
import static com.selnedex.glittereffect.AppDriver.tapItem;
import static com.selnedex.glittereffect.AppDriver.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.widget.TextView;

import app.core.data.ItemData;
import app.editor.AppConfig;
import app.gesture.GlitterPaintView;
import app.main.listeners.EffectFragment;
import app.ui.fragment.MediaFragment;

import com.selnedex.glittereffect.a.GlitterActivity;
import com.selnedex.glittereffect.a.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlitterTest {

    static EffectFragment tab(GlitterActivity glitter, int index) {
        // Selects the tab at index in the tab layout and returns the fragment the pager shows for
        // it.
        return AppDriver.tab(glitter.binding.tabLayout, glitter.binding.viewPager, index);
    }

    static void dragAcross(GlitterPaintView view) {
        // Drags diagonally from 20 px inside the top-left corner to 20 px inside the bottom-right
        // corner, so the whole stroke stays within the view.
        AppDriver.drag(view, 20, 20, view.getWidth() - 20, view.getHeight() - 20, 5, false);
    }

    /**
     * Counts pixels whose alpha is not zero. The unsigned shift keeps alpha in 0..255: 0xFF000000
     * >>> 24 gives 255, while a signed shift would give -1.
     */
    static int painted(Bitmap layer) {
        int n = 0;
        for (int y = 0; y < layer.getHeight(); y++) {
            for (int x = 0; x < layer.getWidth(); x++) if ((layer.getPixel(x, y) >>> 24) != 0) n++;
        }
        return n;
    }

    @Test
    public void dragPaintsGlitterOverTheCroppedPhoto() throws Exception {
        GlitterActivity glitter = AppDriver.openGlitter();
        GlitterPaintView view = glitter.glitterView;
        // The paint view is sized exactly to the photo bitmap, in both width and height.
        assertEquals(glitter.photoBitmap.getWidth(), view.getWidth());
        assertEquals(glitter.photoBitmap.getHeight(), view.getHeight());
        String[] titles = {"Glitter", "Eraser", "Filter", "Sticker", "Text"};
        // Checks that the five tabs appear in this order.
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], glitter.binding.tabLayout.getTabAt(i).getText().toString());
        EffectFragment paint = tab(glitter, 0);
        tapItem(paint.recyclerView, 1);
        // Picking category 1 loads one sprite for each entry that the category counts. The first
        // sprite matches the pen2_1 drawable.
        assertEquals(paint.categories.get(1).count, view.sprites.size());
        assertTrue(view.sprites.get(0).sameAs(BitmapFactory.decodeResource(glitter.getResources(), R.drawable.pen2_1)));
        dragAcross(view);
        assertTrue(painted(view.glitterLayer) > 0);
    }

    @Test
    public void barsSetSizeOpacityAndEraserSize() throws Exception {
        GlitterActivity glitter = AppDriver.openGlitter();
        EffectFragment paint = tab(glitter, 0);
        slide(paint.opacitySeekbar.binding.seekBar, 100);
        // The opacity bar's value becomes the paint's alpha directly, within 2.
        assertEquals(100, glitter.glitterView.glitterPaint.getAlpha(), 2);
        slide(paint.sizeSeekbar.binding.seekBar, 30);
        // The size bar works in reverse: size = baseOffset + offsetMax - progress. For example, a
        // baseOffset of 10 and an offsetMax of 50 with progress 30 give 30.
        assertEquals(paint.baseOffset + paint.offsetMax - 30, glitter.glitterView.glitterSize, 2);
        // The eraser's size bar, on tab 1, sets eraseSize directly.
        slide(tab(glitter, 1).sizeSeekbar.binding.seekBar, 60);
        assertEquals(60, glitter.glitterView.eraseSize, 2);
    }

    @Test
    public void resetAsksAndClearsOnYes() throws Exception {
        GlitterActivity glitter = AppDriver.openGlitter();
        GlitterPaintView view = glitter.glitterView;
        // Paints first, so the reset has something to clear.
        dragAcross(view);
        tab(glitter, 0).reset.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove all glitter?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Clicking the positive button answers yes. The wait that follows lets the dialog close
        // before the layer is counted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.loopUntil(() -> !dialog.isShowing(), 5000);
        assertEquals(0, painted(view.glitterLayer));
        // Painting still works after a reset.
        dragAcross(view);
        assertTrue(painted(view.glitterLayer) > 0);
    }

    @Test
    public void eraserClearsTheWholeStroke() throws Exception {
        GlitterActivity glitter = AppDriver.openGlitter();
        GlitterPaintView view = glitter.glitterView;
        int y = view.getHeight() / 2;
        // Six strokes cross the view's middle row: i=0 runs from y-4 to y+4, and i=5 runs from y+6
        // to y-6.
        for (int i = 0; i < 6; i++) AppDriver.drag(view, 10, y - 4 + 2 * i, view.getWidth() - 10, y + 4 - 2 * i, 5, false);
        int before = painted(view.glitterLayer);
        // Selecting the eraser tab alone switches the view to ERASE mode.
        tab(glitter, 1);
        assertEquals(GlitterPaintView.Mode.ERASE, view.mode);
        // one straight stroke from down to up: its only segment ends at the lift
        touch(view, MotionEvent.ACTION_DOWN, 0, y);
        touch(view, MotionEvent.ACTION_UP, view.getWidth(), y);
        assertTrue(painted(view.glitterLayer) < before);
        // Every pixel along the erased row, from x 0 to width-1, must be fully transparent.
        for (int x = 0; x < view.getWidth(); x++) assertEquals("x=" + x, 0, view.glitterLayer.getPixel(x, y) >>> 24);
    }

    @Test
    public void filterPresetDownloadsItsAssetsAndRendersOverThePhoto() throws Exception {
        GlitterActivity glitter = AppDriver.openGlitter();
        EffectFragment filter = tab(glitter, 2);
        // Preset 5 is the one keyed vintage.
        assertEquals("vintage", ((ItemData) filter.presets.get(5).item).key);
        tapItem(filter.recyclerView, 5);
        // The progress helper shows while the preset's assets download.
        assertTrue(glitter.progressHelper.isShowing());
        // The view's bitmap is replaced by a new one once the filter has rendered, so the wait
        // compares references.
        AppDriver.loopUntil(() -> glitter.glitterView.bitmap != glitter.photoBitmap, 20000);
        // The downloaded texture is stored, with content, in the filter directory.
        assertTrue(new File(glitter.config.getFilterDir(glitter), "vintage_texture.png").length() > 0);
        assertTrue(glitter.glitterView.bitmap.getPixel(5, 5) != glitter.photoBitmap.getPixel(5, 5));
        assertFalse(glitter.progressHelper.isShowing());
        slide(filter.opacitySeekbar.binding.seekBar, 120);
        // The filter page's opacity bar drives effectPaint's alpha.
        assertEquals(120, glitter.glitterView.effectPaint.getAlpha(), 2);
    }

    @Test
    public void stickerDownloadsAndIsAddedAndOneTheServerLacksAddsNothing() throws Exception {
        AppDriver.devicePhotos();
        // Starts home explicitly so the config can be changed before the editor opens.
        MainActivity home = AppDriver.startToHome();
        // the server lists a third heart that it does not have: the loader closes, nothing is added or kept
        AppConfig.getInstance().stickerCategories.get(0).count = 3;
        GlitterActivity glitter = AppDriver.openGlitter(home);
        // Taps item 2 on page 0 of the Sticker tab, which is the third heart.
        AppDriver.tapPageItem(tab(glitter, 3), 0, 2);
        AppDriver.loopUntil(() -> !glitter.progressHelper.isShowing(), 20000);
        assertEquals(0, glitter.binding.stickerView.stickers.size());
        // A failed download leaves no partial Heart3 file behind.
        assertFalse(new File(glitter.config.getStickerDir(glitter), "Heart3").exists());

        // the page's view made again lists each sticker once
        MediaFragment page = AppDriver.page(tab(glitter, 3).pager, 0);
        int count = page.binding.recyclerview.getAdapter().getItemCount();
        // Detaching and then reattaching rebuilds the fragment's view. commitNow runs both changes
        // at once, so the count taken right after sees the rebuilt list.
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(count, page.binding.recyclerview.getAdapter().getItemCount());
        AppDriver.tapPageItem(tab(glitter, 3), 0, 0);
        assertTrue(glitter.progressHelper.isShowing());
        // Adding a sticker is asynchronous, so the test waits until exactly one is present.
        AppDriver.loopUntil(() -> glitter.binding.stickerView.stickers.size() == 1, 20000);
        assertTrue(new File(glitter.config.getStickerDir(glitter), "Heart1").length() > 0);
        assertFalse(glitter.progressHelper.isShowing());
    }
}
