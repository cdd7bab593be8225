/*
 * Drives the photo picker into ProfileActivity and checks the profile screen against the stub
 * server's files, with one test per path. Each test gets its own MediaActivity from
 * AppDriver.openPicker, taps a photo and follows the ProfileActivity that the tap starts. From
 * there the tests work the screen's parts: the ImageTransformView under the round mask, the border
 * list, the flip buttons, a filter that has to fetch a missing asset, and Save. Each check reads
 * live pixels, matrix values, dialog state or files on disk. The waits go through loopUntil with a
 * limit of 20000, so asynchronous loads finish before anything is asserted.
 */
package com.selnedex.glittereffect;

import static com.selnedex.glittereffect.AppDriver.assertColor;
import static com.selnedex.glittereffect.AppDriver.awaitAndFollow;
import static com.selnedex.glittereffect.AppDriver.loopUntil;
import static com.selnedex.glittereffect.AppDriver.page;
import static com.selnedex.glittereffect.AppDriver.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.gesture.ImageTransformView;
import app.main.listeners.EffectFragment;

import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.a.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Bitmap pixels and Canvas drawing real, so getPixel and sameAs compare
 * rendered colours rather than shadow placeholders.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    @Test
    public void profilePhotoUnderTheRoundMaskTakesABorderFlipsAndSaves() throws Exception {
        MediaActivity media = AppDriver.openPicker(h -> h.binding.border);
        // The first photo's path is read before the tap so that the "path" extra of the started
        // screen can be matched against it.
        String path = ((app.main.listeners.MediaListFragment) page(media.binding.viewPager, 0)).photos.get(0).path;
        AppDriver.tapPhoto(media, 0);
        ProfileActivity profile = awaitAndFollow(media, ProfileActivity.class);
        assertEquals(path, profile.getIntent().getStringExtra("path"));
        ImageTransformView view = profile.profileView;

        // the photo shows through the round mask only: the corners are the mask's
        int c = view.size / 2, tx = (int) values(view.matrix)[2];
        Bitmap drawn = AppDriver.draw(view, view.size, view.size);
        // The mask's corner is checked to be fully opaque (alpha byte 0xFF), so the next equality
        // shows the mask, not the photo, at that corner.
        assertEquals(0xFF, view.maskBitmap.getPixel(0, 0) >>> 24);
        assertEquals(view.maskBitmap.getPixel(0, 0), drawn.getPixel(0, 0));
        assertColor(view.bitmap.getPixel(c - tx, c), drawn.getPixel(c, c));
        // and moves under it, on the Border page only
        AppDriver.swipe(view, 25, 0);
        // A 25-pixel horizontal swipe must move the translation by exactly 25, within 0.01.
        assertEquals(tx + 25, values(view.matrix)[2], 0.01);
        profile.binding.viewPager.setCurrentItem(1);
        AppDriver.swipe(view, 25, 0);
        // On page 1 the same swipe leaves the translation at tx + 25, so drags there do not move
        // the photo.
        assertEquals(tx + 25, values(view.matrix)[2], 0.01);
        // Going back to page 0 makes the border fragment fetched next the current page.
        profile.binding.viewPager.setCurrentItem(0);

        // a border from the server's list lies on the border view, and the loader goes
        EffectFragment borders = page(profile.binding.viewPager, 0);
        AppDriver.tapPageItem(borders, 0, 0);
        // The border drawable and the loader are async, so the test waits for both before it
        // compares.
        loopUntil(() -> profile.binding.border.getDrawable() != null && !profile.assetLoader.isShowing(), 20000);
        Bitmap circle1 = BitmapFactory.decodeFile("stubs/server/data/profile/Circle1.webp");
        Bitmap border = ((android.graphics.drawable.BitmapDrawable) profile.binding.border.getDrawable()).getBitmap();
        // sameAs compares size, config and every pixel, so the border must be the served
        // Circle1.webp unchanged.
        assertTrue(circle1.sameAs(border));

        // the flips mirror the photo (its red corner)
        int w = view.bitmap.getWidth() - 1, h = view.bitmap.getHeight() - 1;
        int red = view.bitmap.getPixel(5, 5);
        profile.binding.fliph.performClick();
        // The flip is checked on view.bitmap itself, so the flip rewrites the bitmap rather than
        // only the matrix.
        assertColor(red, view.bitmap.getPixel(w - 5, 5));
        profile.binding.flipv.performClick();
        // After both flips the original corner pixel sits at (w-5, h-5).
        assertColor(red, view.bitmap.getPixel(w - 5, h - 5));

        // Save writes the photo with its border
        Bitmap shown = AppDriver.draw(profile.binding.contentView);
        // The saved PNG must match the rendered content view pixel for pixel, border included.
        Bitmap saved = AppDriver.savePng(profile, profile.binding.save);
        assertTrue(shown.sameAs(saved));
    }

    @Test
    public void aFilterOnAFlippedLandscapePhotoDownloadsItsMissingAssetAndLiesOverThePhoto() throws Exception {
        MediaActivity media = AppDriver.openPicker(h -> h.binding.border);
        AppDriver.landscapePhoto(0);
        AppDriver.tapPhoto(media, 0);
        ProfileActivity profile = awaitAndFollow(media, ProfileActivity.class);
        ImageTransformView view = profile.profileView;
        // the photo's width fits the square view, before and after a flip
        assertEquals(view.size, view.bitmap.getWidth());
        profile.binding.fliph.performClick();
        assertEquals(view.size, view.bitmap.getWidth());
        // the preset's last asset is there but not its first: it downloads before it applies
        java.nio.file.Files.copy(new java.io.File("stubs/server/data/filter/grain_overlay.png").toPath(),
                new java.io.File(profile.config.getFilterDir(profile), "grain_overlay.png").toPath());
        // The reference to the flipped bitmap is kept, and the wait below compares identity, so
        // any new bitmap object ends it.
        Bitmap flipped = view.displayBitmap;
        EffectFragment filters = page(profile.binding.viewPager, 1);
        AppDriver.tapItem(filters.recyclerView, 7);
        // The indicator is checked right after the tap, before any looping, while the download is
        // still pending.
        assertTrue(profile.loadingIndicator.isShowing());
        loopUntil(() -> view.displayBitmap != flipped, 20000);
        // File.length is 0 for a missing file as well as an empty one, so this asserts the asset
        // was written with content.
        assertTrue(new java.io.File(profile.config.getFilterDir(profile), "dust_overlay.png").length() > 0);
        // The filtered bitmap keeps the photo's dimensions.
        assertEquals(view.bitmap.getWidth(), view.displayBitmap.getWidth());
        assertEquals(view.bitmap.getHeight(), view.displayBitmap.getHeight());
    }

    @Test
    public void aBorderThatFailsToLoadTakesTheLoaderDown() throws Exception {
        MediaActivity media = AppDriver.openPicker(h -> h.binding.border);
        AppDriver.tapPhoto(media, 0);
        ProfileActivity profile = awaitAndFollow(media, ProfileActivity.class);
        // as the list hands over a border the server no longer has
        profile.showBorder(System.getProperty("content.server") + "profile/Circle9.webp");
        assertTrue(profile.assetLoader.isShowing());
        loopUntil(() -> !profile.assetLoader.isShowing(), 20000);
        // This test never picked a border, so a null drawable shows that the failed load set
        // nothing.
        assertEquals(null, profile.binding.border.getDrawable());
    }
}
