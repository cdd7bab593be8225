package com.selnedex.glittereffect;

import static com.selnedex.glittereffect.AppDriver.awaitAndFollow;
import static com.selnedex.glittereffect.AppDriver.loopUntil;
import static com.selnedex.glittereffect.BlendTest.assertColor;
import static com.selnedex.glittereffect.BlendTest.tab;
import static com.selnedex.glittereffect.BlendTest.tapItem;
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
    /** Hands a finished screen's result back to the screen that asked for it, as Android would. */
    static void returnResult(android.app.Activity to, android.app.Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void mosaicTilesThePhotosBehindTheCroppedOneSwapsFlipsAndSaves() throws Exception {
        MediaActivity media = BlendTest.picker(h -> h.binding.mosaic);
        BlendTest.tapPhoto(media, 0);
        BlendTest.tapPhoto(media, 2);
        assertEquals(2, media.selectedPaths.size());
        media.binding.done.performClick();
        CropActivity crop = awaitAndFollow(media, CropActivity.class);
        List<String> images = crop.getIntent().getStringArrayListExtra("images");
        assertEquals(media.selectedPaths, images);
        crop.binding.done.performClick();
        MosaicActivity mosaic = awaitAndFollow(crop, MosaicActivity.class);
        assertEquals(images, mosaic.getIntent().getStringArrayListExtra("images"));
        loopUntil(() -> mosaic.mosaicView != null, 20000);
        OverlayView view = mosaic.mosaicView;

        // the cropped photo at the view's size, the tiles from the photos over it
        Bitmap cropped = AppConfig.getInstance().watermark;
        assertTrue(Bitmap.createScaledBitmap(cropped, view.size, view.size, false).sameAs(view.baseBitmap));
        List<Integer> corners = new ArrayList<>();
        for (Bitmap thumbnail : mosaic.thumbnails) corners.add(thumbnail.getPixel(2, 2));
        for (int row = 0; row < mosaic.tileCount; row++) {
            for (int col = 0; col < mosaic.tileCount; col++) {
                int x = col * mosaic.tileSize + 2, y = row * mosaic.tileSize + 2;
                if (x < view.size && y < view.size) assertTrue(corners.contains(view.overlayBitmap.getPixel(x, y)));
            }
        }
        assertTrue(!mosaic.assetLoader.isShowing());

        // the flips mirror the photo (its red corner)
        int red = view.baseBitmap.getPixel(5, 5), end = view.size - 6;
        mosaic.binding.fliph.performClick();
        assertColor(red, view.baseBitmap.getPixel(end, 5));
        mosaic.binding.flipv.performClick();
        assertColor(red, view.baseBitmap.getPixel(end, end));

        // a tile of the Photo tab swaps the photo
        EffectFragment photos = tab(mosaic.binding.viewPager, 0);
        tapItem(photos.mediaAdapter, photos.recyclerView, 1);
        Bitmap second = Bitmap.createScaledBitmap(BitmapDecoder.decodeBitmap(images.get(1)), view.size, view.size, false);
        assertTrue(second.sameAs(view.baseBitmap));

        // and so does a photo from the picker, through the crop screen
        photos.reset.performClick();
        MediaActivity picker = awaitAndFollow(mosaic, MediaActivity.class);
        loopUntil(() -> picker.binding.viewPager.getAdapter() != null, 20000);
        BlendTest.tapPhoto(picker, 1);
        returnResult(mosaic, picker);
        CropActivity crop2 = awaitAndFollow(mosaic, CropActivity.class);
        crop2.binding.done.performClick();
        returnResult(mosaic, crop2);
        assertTrue(mosaic.photoBitmap == AppConfig.getInstance().watermark);
        assertTrue(Bitmap.createScaledBitmap(mosaic.photoBitmap, view.size, view.size, false).sameAs(view.baseBitmap));
        assertEquals(15, AppConfig.getInstance().maxItems);

        // the Sticker page hides the sticker controls, as the other editors do
        mosaic.binding.viewPager.setCurrentItem(2);
        assertTrue(!mosaic.binding.stickerView.controlsVisible);
        mosaic.binding.viewPager.setCurrentItem(0);
        assertTrue(mosaic.binding.stickerView.controlsVisible);

        // Save writes what the screen shows
        android.widget.FrameLayout captured = mosaic.binding.contentView;
        Bitmap shown = BlendTest.draw(captured, captured.getWidth(), captured.getHeight());
        assertTrue(shown.sameAs(BlendTest.save(mosaic, mosaic.binding.save)));
    }
}
