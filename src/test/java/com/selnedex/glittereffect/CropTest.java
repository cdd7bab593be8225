/*
 * Drives the crop screen under Robolectric with native graphics. One test uses the aspect ratio
 * list, checks that a fixed ratio locks the crop window and that Free restores it, then presses
 * Done and follows on to the glitter screen with a square crop. Another writes a known red and
 * blue photo, then traces where its red quarter goes through both flips and a clockwise rotation.
 * The last checks that Done for blend opens the blend screen with the photo's path instead of a
 * bitmap.
 */
package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.editor.AppConfig;

import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.DEActivity;
import com.selnedex.glittereffect.a.GlitterActivity;
import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.v.crop.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    @Test
    public void ratioWindowAndDoneOpenGlitterWithTheCrop() throws Exception {
        MediaActivity media = AppDriver.openPicker(h -> h.binding.glitter);
        AppDriver.tapPhoto(media, 0);
        CropActivity crop = AppDriver.follow(media, CropActivity.class);
        CropImageView view = crop.binding.cropView;
        // The ratio list has 12 entries, starting with Free, 1:1 and 3:2.
        assertEquals(12, crop.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Free", "1:1", "3:2"), crop.aspectRatios.subList(0, 3));

        // The item is found by its label, so the check does not depend on where 4:3 sits in the
        // list.
        AppDriver.tapItem(crop.binding.recyclerView, crop.aspectRatios.indexOf("4:3"));
        assertTrue(view.cropWindowView.fixedAspectRatio);
        // The window's width over its height must be within 0.02 of 4 / 3 once the ratio is fixed.
        assertEquals(4f / 3f, view.cropWindowView.window.width() / view.cropWindowView.window.height(), 0.02f);
        AppDriver.tapItem(crop.binding.recyclerView, 0);
        assertFalse(view.cropWindowView.fixedAspectRatio);
        // Free drops the fixed ratio and resets the window to the full image bounds.
        assertEquals(view.cropWindowView.bounds, view.cropWindowView.window);
        // 1:1 is left selected, so Done produces a square crop.
        AppDriver.tapItem(crop.binding.recyclerView, 1);

        crop.binding.done.performClick();
        // Done stores the cropped bitmap in the shared AppConfig; here it is 240 pixels on a side.
        Bitmap cropped = AppConfig.getInstance().photo;
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertEquals(240, cropped.getWidth());
        AppDriver.follow(crop, GlitterActivity.class);
        // After starting the glitter screen, the crop screen finishes itself.
        assertTrue(crop.isFinishing());
    }

    @Test
    public void rotateTurnsAndTheFlipsMirrorThePhoto() throws Exception {
        // the newest photo: red in its top-left quarter, blue elsewhere
        Bitmap photo = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(0, 0, 120, 160, red);
        // The test photo overwrites the newest device photo as a PNG, so the picker's first tile
        // opens it.
        try (FileOutputStream out = new FileOutputStream(AppDriver.devicePhotos().get(0))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity home = AppDriver.startToHome();
        MediaActivity media = AppDriver.openPicker(home, home.binding.glitter);
        AppDriver.tapPhoto(media, 0);
        CropActivity crop = AppDriver.follow(media, CropActivity.class);
        assertEquals(Color.RED, crop.sourceBitmap.getPixel(10, 10));

        crop.binding.fliph.performClick();
        // The horizontal flip maps column x to 239 - x, so red moves from column 10 to 229 and
        // blue shows at 10.
        assertEquals(Color.BLUE, crop.sourceBitmap.getPixel(10, 10));
        assertEquals(Color.RED, crop.sourceBitmap.getPixel(229, 10));
        crop.binding.flipv.performClick();
        // The vertical flip maps row y to 319 - y, so the red point at (229, 10) moves to (229,
        // 309).
        assertEquals(Color.RED, crop.sourceBitmap.getPixel(229, 309));
        // After each edit the crop view's original image matches the flipped source bitmap.
        assertEquals(crop.sourceBitmap, crop.binding.cropView.originalImage);

        // Rotating swaps 240 by 320 into 320 by 240; clockwise, pixel (x, y) goes to (319 - y, x)
        // in the old height, so (229, 309) lands at (10, 229).
        crop.binding.rotate.performClick();
        assertEquals(320, crop.sourceBitmap.getWidth());
        assertEquals(240, crop.sourceBitmap.getHeight());
        // clockwise: the bottom-right quarter goes to the bottom-left
        assertEquals(Color.RED, crop.sourceBitmap.getPixel(10, 229));
        assertEquals(crop.sourceBitmap, crop.binding.cropView.originalImage);
    }

    @Test
    public void doneForBlendOpensTheBlendScreenWithThePath() throws Exception {
        List<String> photos = AppDriver.devicePhotos();
        MainActivity home = AppDriver.startToHome();
        // blend (21): crop goes on to the blend screen with the photo's path
        home.binding.blend.performClick();
        // The crop screen is built directly with the second photo's path, after Blend was pressed
        // on home.
        CropActivity blendCrop = Robolectric.buildActivity(CropActivity.class, new Intent(home, CropActivity.class).putExtra("path", photos.get(1))).setup().get();
        blendCrop.binding.done.performClick();
        // nextStarted returns the intent the crop screen started when Done was pressed.
        Intent blend = AppDriver.nextStarted(blendCrop);
        assertEquals(DEActivity.class.getName(), blend.getComponent().getClassName());
        assertEquals(photos.get(1), blend.getStringExtra("path"));
    }
}
