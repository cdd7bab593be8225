/*
 * Robolectric tests of the photo picker. They cover its album pages, where a tap leads depending
 * on the feature chosen at home, the camera route with its permission prompt and captured result,
 * and the mosaic's multi-select strip with its minimum of two photos. assertOpened checks the next
 * activity started and the "path" extra it carries. Camera results and permission answers are fed
 * in through Robolectric's shadow activity.
 */
package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.main.listeners.MediaListFragment;
import app.support.PagerFragmentAdapter;

import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.a.ProfileActivity;
import com.selnedex.glittereffect.a.RemoveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    static void assertOpened(Activity from, Class<?> screen, String path) {
        // Takes the next intent that the activity started and checks its target class and its
        // "path" extra.
        Intent next = AppDriver.nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("path"));
    }

    @Test
    public void tapOnAPhotoOpensCropWithItsPath() throws Exception {
        MediaActivity media = AppDriver.openPicker(h -> h.binding.glitter);

        PagerFragmentAdapter pages = (PagerFragmentAdapter) media.binding.viewPager.getAdapter();
        // All is the first page. The test compares the set of titles, so the other pages' order is
        // not fixed.
        assertEquals("All", pages.titles.get(0));
        assertEquals(new HashSet<>(Arrays.asList("All", "Camera", "Downloads")), new HashSet<>(pages.titles));
        assertEquals(3, ((MediaListFragment) AppDriver.page(media.binding.viewPager, 0)).photos.size());
        // The Camera page is found by its title, because its position is not fixed.
        assertEquals(2, ((MediaListFragment) AppDriver.page(media.binding.viewPager, pages.titles.indexOf("Camera"))).photos.size());

        AppDriver.tapPhoto(media, 1);
        CropActivity crop = AppDriver.follow(media, CropActivity.class);
        assertEquals(AppDriver.photos.get(1), crop.getIntent().getStringExtra("path"));
        assertEquals(240, crop.sourceBitmap.getWidth());
    }

    @Test
    public void aTapRoutesByTheFeatureChosenAtHome() throws Exception {
        List<String> photos = AppDriver.devicePhotos();
        MainActivity home = AppDriver.startToHome();
        // Each of these buttons routes a tapped photo to RemoveActivity. Border, checked below,
        // routes it to ProfileActivity.
        View[] toRemove = {home.binding.cb, home.binding.blend, home.binding.frame, home.binding.shape, home.binding.spiral, home.binding.wing};
        for (View button : toRemove) {
            MediaActivity media = AppDriver.openPicker(home, button);
            AppDriver.tapPhoto(media, 0);
            assertOpened(media, RemoveActivity.class, photos.get(0));
        }
        MediaActivity profile = AppDriver.openPicker(home, home.binding.border);
        AppDriver.tapPhoto(profile, 2);
        assertOpened(profile, ProfileActivity.class, photos.get(2));
    }

    @Test
    public void cameraShotIsSavedAndOpensCrop() throws Exception {
        MediaActivity media = AppDriver.openPicker(h -> h.binding.glitter);
        // The done button on this picker starts the camera route, which asks for permissions
        // first.
        media.binding.done.performClick();

        // the user allows the camera and storage prompt
        ShadowActivity.PermissionsRequest prompt = AppDriver.answerPermissions(media, true);
        assertTrue(Arrays.asList(prompt.requestedPermissions).contains(android.Manifest.permission.CAMERA));

        ShadowActivity s = shadowOf(media);
        ShadowActivity.IntentForResult capture = s.getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
        // The capture is started for a result with request code 201.
        assertEquals(201, capture.requestCode);
        // the camera app returns its thumbnail in the "data" extra
        Bitmap shot = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xFFAA3366);
        // Delivers the shot as the camera would, in the "data" extra.
        s.receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));

        CropActivity crop = AppDriver.follow(media, CropActivity.class);
        String path = crop.getIntent().getStringExtra("path");
        // The thumbnail is written under the cache directory and decodes at the size of the shot,
        // 160x120.
        assertTrue(path.startsWith(media.getCacheDir().getPath()));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(160, saved.getWidth());
        assertEquals(120, saved.getHeight());
    }

    @Test
    public void aDeniedCameraIsNotAskedForAgain() throws Exception {
        MediaActivity media = AppDriver.openPicker(h -> h.binding.glitter);
        media.binding.done.performClick();
        // the user allows storage and denies the camera
        ShadowActivity.PermissionsRequest prompt = AppDriver.answerPermissions(media, p -> !p.equals(android.Manifest.permission.CAMERA));
        // The last request is still this one, so no second prompt followed the denial.
        assertSame(prompt, shadowOf(media).getLastRequestedPermission());
        assertEquals(null, AppDriver.nextStarted(media));
    }

    @Test
    public void mosaicSelectsTwoOrMorePhotosForCrop() throws Exception {
        MediaActivity media = AppDriver.openPicker(h -> h.binding.mosaic);
        List<String> photos = AppDriver.photos;
        // The selection strip is visible only in mosaic mode.
        assertEquals(View.VISIBLE, media.binding.selectLinear.getVisibility());

        AppDriver.tapPhoto(media, 0);
        AppDriver.tapPhoto(media, 2);
        assertEquals(Arrays.asList(photos.get(0), photos.get(2)), media.selectedPaths);
        assertTrue(media.binding.selectText.getText().toString().contains("Selected photos : 2"));
        // The strip's adapter has one item for each selected photo.
        assertEquals(2, media.binding.recyclerView.getAdapter().getItemCount());

        // the close button of the first strip item removes it
        AppDriver.tapItem(media.binding.recyclerView, 0);
        assertEquals(Arrays.asList(photos.get(2)), media.selectedPaths);
        assertTrue(media.binding.selectText.getText().toString().contains("Selected photos : 1"));

        media.binding.done.performClick();
        // One photo is too few: a toast appears and nothing starts.
        assertEquals("Minimum 2 photo required!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppDriver.nextStarted(media));

        AppDriver.tapPhoto(media, 1);
        media.binding.done.performClick();
        CropActivity crop = AppDriver.follow(media, CropActivity.class);
        // A photo tapped after a removal is appended, so the order becomes photo 2 and then photo
        // 1.
        assertEquals(new ArrayList<>(Arrays.asList(photos.get(2), photos.get(1))), crop.getIntent().getStringArrayListExtra("images"));
    }
}
