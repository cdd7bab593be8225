/*
 * Robolectric tests, run with native graphics, of the mosaic flow. Photos chosen in the picker
 * pass as an "images" list through crop to the mosaic editor, whose base and tile layers are then
 * checked. The long test drives one MosaicActivity through flips, photo swaps from its own tab and
 * from the picker, the Sticker page, a filter with one asset already cached, and Save. Each step
 * builds on the view state the previous step left. The second test overwrites one photo with bytes
 * that cannot decode, to check that it yields no tile.
 */
package com.selnedex.glittereffect;

import static com.selnedex.glittereffect.AppDriver.assertColor;
import static com.selnedex.glittereffect.AppDriver.awaitAndFollow;
import static com.selnedex.glittereffect.AppDriver.loopUntil;
import static com.selnedex.glittereffect.AppDriver.returnResult;
import static com.selnedex.glittereffect.AppDriver.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import app.editor.AppConfig;
import app.gesture.OverlayView;
import app.image.bitmap.decode.BitmapDecoder;
import app.main.listeners.EffectFragment;

import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.a.MosaicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MosaicTest {
    @Test
    public void mosaicTilesThePhotosBehindTheCroppedOneSwapsFlipsAndSaves() throws Exception {
        MediaActivity media = AppDriver.openPicker(h -> h.binding.mosaic);
        AppDriver.tapPhoto(media, 0);
        AppDriver.tapPhoto(media, 2);
        // The selection keeps the order in which the photos were tapped.
        assertEquals(java.util.Arrays.asList(AppDriver.photos.get(0), AppDriver.photos.get(2)), media.selectedPaths);
        media.binding.done.performClick();
        // awaitAndFollow waits for the activity that was started and returns it built.
        CropActivity crop = awaitAndFollow(media, CropActivity.class);
        List<String> images = crop.getIntent().getStringArrayListExtra("images");
        assertEquals(media.selectedPaths, images);
        crop.binding.done.performClick();
        MosaicActivity mosaic = awaitAndFollow(crop, MosaicActivity.class);
        assertEquals(images, mosaic.getIntent().getStringArrayListExtra("images"));
        // The mosaic view is created asynchronously, so the test waits for it before using it.
        loopUntil(() -> mosaic.mosaicView != null, 20000);
        OverlayView view = mosaic.mosaicView;

        // the cropped photo at the view's size, the tiles from the photos over it
        Bitmap cropped = AppConfig.getInstance().photo;
        // The base layer is the cropped photo scaled to the view's square size.
        assertTrue(Bitmap.createScaledBitmap(cropped, view.size, view.size, false).sameAs(view.baseBitmap));
        List<Integer> corners = new ArrayList<>();
        // Records the pixel at (2,2) of each thumbnail. Every tile sampled below must match one of
        // these, which shows the tiles come from the chosen photos.
        for (Bitmap thumbnail : mosaic.thumbnails) corners.add(thumbnail.getPixel(2, 2));
        for (int row = 0; row < mosaic.tileCount; row++) {
            for (int col = 0; col < mosaic.tileCount; col++) {
                // Samples each tile 2 px inside its top-left corner and skips tiles that lie past
                // the view. For example, a tileSize of 50 with a size of 200 skips column 4, at
                // x=202.
                int x = col * mosaic.tileSize + 2, y = row * mosaic.tileSize + 2;
                if (x < view.size && y < view.size) assertTrue(corners.contains(view.overlayBitmap.getPixel(x, y)));
            }
        }
        // The asset loader has closed once the mosaic is built.
        assertTrue(!mosaic.assetLoader.isShowing());

        // the flips mirror the photo (its red corner)
        int red = view.baseBitmap.getPixel(5, 5), end = view.size - 6;
        mosaic.binding.fliph.performClick();
        assertColor(red, view.baseBitmap.getPixel(end, 5));
        mosaic.binding.flipv.performClick();
        // The flips accumulate: after both, the red corner sits at the opposite corner.
        assertColor(red, view.baseBitmap.getPixel(end, end));

        // a tile of the Photo tab swaps the photo
        EffectFragment photos = AppDriver.page(mosaic.binding.viewPager, 0);
        tapItem(photos.recyclerView, 1);
        // Tile 1 of the Photo tab swaps in the second chosen photo, scaled the same way as the
        // base layer.
        Bitmap second = Bitmap.createScaledBitmap(BitmapDecoder.decodeBitmap(images.get(1)), view.size, view.size, false);
        assertTrue(second.sameAs(view.baseBitmap));

        // and so does a photo from the picker (result 16), through the crop screen (result 17)
        photos.reset.performClick();
        MediaActivity picker = awaitAndFollow(mosaic, MediaActivity.class);
        AppDriver.tapPhoto(picker, 1);
        assertEquals(16, shadowOf(picker).getResultCode());
        String path = shadowOf(picker).getResultIntent().getStringExtra("path");
        assertEquals(AppDriver.photos.get(1), path);
        // returnResult delivers the picker's result code and intent to the mosaic, which then
        // starts the crop screen.
        returnResult(mosaic, picker);
        CropActivity crop2 = awaitAndFollow(mosaic, CropActivity.class);
        assertEquals(path, crop2.getIntent().getStringExtra("path"));
        crop2.binding.done.performClick();
        assertEquals(17, shadowOf(crop2).getResultCode());
        returnResult(mosaic, crop2);
        // After the crop, the mosaic's photo is the very same object as the shared config photo.
        assertTrue(mosaic.photoBitmap == AppConfig.getInstance().photo);
        assertTrue(Bitmap.createScaledBitmap(mosaic.photoBitmap, view.size, view.size, false).sameAs(view.baseBitmap));
        // The edit mode stays 15 through the swap.
        assertEquals(15, AppConfig.getInstance().editMode);

        // the Sticker page hides the sticker controls, as the other editors do
        mosaic.binding.viewPager.setCurrentItem(2);
        assertTrue(!mosaic.binding.stickerView.controlsVisible);
        mosaic.binding.viewPager.setCurrentItem(0);
        assertTrue(mosaic.binding.stickerView.controlsVisible);

        // a preset whose last asset is there but not its first downloads it before it applies
        java.nio.file.Files.copy(new java.io.File("stubs/server/data/filter/grain_overlay.png").toPath(),
                new java.io.File(mosaic.config.getFilterDir(mosaic), "grain_overlay.png").toPath());
        // Keeps the current top layer, so the wait below can detect its replacement by reference.
        Bitmap unfiltered = view.topBitmap;
        EffectFragment filters = AppDriver.page(mosaic.binding.viewPager, 1);
        tapItem(filters.recyclerView, 7);
        // Preset 7 shows the loading indicator while its missing asset downloads.
        assertTrue(mosaic.loadingIndicator.isShowing());
        loopUntil(() -> view.topBitmap != unfiltered, 20000);
        assertTrue(new java.io.File(mosaic.config.getFilterDir(mosaic), "dust_overlay.png").length() > 0);

        // Save writes what the screen shows
        android.widget.FrameLayout captured = mosaic.binding.contentView;
        Bitmap shown = AppDriver.draw(captured);
        // The saved PNG must match, pixel for pixel, a drawing of the content view.
        assertTrue(shown.sameAs(AppDriver.savePng(mosaic, mosaic.binding.save)));
    }

    @Test
    public void aPhotoThatFailsToDecodeGivesNoTile() throws Exception {
        MediaActivity media = AppDriver.openPicker(h -> h.binding.mosaic);
        // Three bytes are not a decodable image.
        java.nio.file.Files.write(new java.io.File(AppDriver.photos.get(2)).toPath(), new byte[]{1, 2, 3});
        AppDriver.tapPhoto(media, 0);
        AppDriver.tapPhoto(media, 2);
        media.binding.done.performClick();
        CropActivity crop = awaitAndFollow(media, CropActivity.class);
        crop.binding.done.performClick();
        MosaicActivity mosaic = awaitAndFollow(crop, MosaicActivity.class);
        loopUntil(() -> mosaic.mosaicView != null, 20000);
        // Only the photo that decodes becomes a thumbnail, and the loader still closes.
        assertEquals(1, mosaic.thumbnails.size());
        assertTrue(!mosaic.assetLoader.isShowing());
    }
}
