/*
 * Drives the blend screen under Robolectric with native graphics, from the picker through the
 * cut-out to DEActivity. The first test checks the default server background over the whole
 * square, picks another one, then checks opacity, the Multiply mode against a reference computed
 * in the test, both flips and that Save writes what the view draws. The second checks that a
 * filter preset on a landscape photo has the same size as the photo layer.
 */
package com.selnedex.glittereffect;

import static com.selnedex.glittereffect.AppDriver.assertColor;
import static com.selnedex.glittereffect.AppDriver.draw;
import static com.selnedex.glittereffect.AppDriver.loopUntil;
import static com.selnedex.glittereffect.AppDriver.page;
import static com.selnedex.glittereffect.AppDriver.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.main.listeners.EffectFragment;

import com.selnedex.glittereffect.a.DEActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendTest {
    /**
     * Reference Multiply: each of blue, green and red is the product of the two channels divided
     * by 255 with integer division, and alpha is forced to 255; 200 and 128 give 25600 / 255 =
     * 100.
     */
    static int multiply(int a, int b) {
        int r = 0xFF000000;
        for (int shift = 0; shift <= 16; shift += 8) r |= (((a >> shift) & 0xFF) * ((b >> shift) & 0xFF) / 255) << shift;
        return r;
    }

    @Test
    public void blendDrawsTheBackgroundThroughTheChosenModeAndSaves() throws Exception {
        DEActivity blend = AppDriver.cutOut(AppDriver.openPicker(h -> h.binding.blend), DEActivity.class);
        app.gesture.DualLayerZoomView view = blend.previewView;
        // The background arrives asynchronously; the overlay stays null until it has been applied.
        loopUntil(() -> view.overlay != null, 20000);
        // the first background of the server's list, over the whole square
        assertTrue(AppDriver.serverImage("back/Love1.png", view.size, view.size).sameAs(view.overlay));

        // the list's second page, second background
        EffectFragment modes = page(blend.binding.viewPager, 0);
        AppDriver.tapPageItem(modes, 1, 1);
        Bitmap nature2 = AppDriver.serverImage("back/Nature2.png", view.size, view.size);
        loopUntil(() -> nature2.sameAs(view.overlay), 20000);

        // Entries 2 and 5 of the matrix values are its x and y translation; adding 10 to each
        // gives a screen point just inside the photo's top-left corner.
        float[] m = AppDriver.values(view.matrix);
        int x = (int) m[2] + 10, y = (int) m[5] + 10;
        int photo = view.bitmap.getPixel(10, 10);
        // the opacity bar takes the top layer away
        AppDriver.slide(modes.opacitySeekbar.binding.seekBar, 0);
        // With opacity 0 the top layer contributes nothing, so the drawn pixel is the photo's own
        // colour.
        assertColor(photo, draw(view, view.size, view.size).getPixel(x, y));
        // Opacity goes back to full before the mode is changed, so the Multiply check sees the
        // whole top layer.
        AppDriver.slide(modes.opacitySeekbar.binding.seekBar, 255);

        tapItem(modes.recyclerView, 3);
        assertEquals("Multiply", modes.options.get(3).name);
        int blended = draw(view, view.size, view.size).getPixel(x, y);
        // At full opacity the drawn point must equal the overlay's pixel multiplied channel by
        // channel with the photo's.
        assertColor(multiply(view.overlay.getPixel(x, y), photo), blended);

        blend.binding.fliph.performClick();
        // w is the last column's index, so a horizontal flip moves column 10 to w - 10.
        int w = view.bitmap.getWidth() - 1;
        assertColor(photo, view.bitmap.getPixel(w - 10, 10));
        blend.binding.flipv.performClick();
        // After the vertical flip too, row 10 moves to height - 11, the same distance from the
        // bottom edge.
        assertColor(photo, view.bitmap.getPixel(w - 10, view.bitmap.getHeight() - 11));

        // Save writes what the screen shows
        int shown = draw(view, view.size, view.size).getPixel(x, y);
        Bitmap saved = AppDriver.savePng(blend, blend.binding.save);
        // pixelOf maps the view point onto the saved image, whose size follows the content view,
        // so the saved colour can be compared with the drawn one.
        assertColor(shown, AppDriver.pixelOf(saved, blend.binding.contentView, view, x, y));
    }

    @Test
    public void aPresetOnALandscapePhotoLiesOverThePhotoLayer() throws Exception {
        com.selnedex.glittereffect.a.MediaActivity media = AppDriver.openPicker(h -> h.binding.blend);
        AppDriver.landscapePhoto(0);
        DEActivity blend = AppDriver.cutOut(media, DEActivity.class);
        app.gesture.DualLayerZoomView view = blend.previewView;
        EffectFragment filters = page(blend.binding.viewPager, 1);
        tapItem(filters.recyclerView, 1);
        // The landscape photo's layer is as wide as the square preview, and the filtered layer
        // matches it in both sizes.
        assertEquals(view.size, view.bitmap.getWidth());
        assertEquals(view.bitmap.getWidth(), view.scaledBitmap.getWidth());
        assertEquals(view.bitmap.getHeight(), view.scaledBitmap.getHeight());
    }
}
