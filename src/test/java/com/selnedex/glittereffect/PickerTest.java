package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.listeners.MediaListFragment;
import app.media.adapter.PhotoBadgeAdapter;
import app.media.adapter.ThumbnailAdapter;
import app.support.PagerFragmentAdapter;

import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.a.ProfileActivity;
import com.selnedex.glittereffect.a.RemoveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /** Taps a home button and waits for the picker to list the device's photos. */
    static MediaActivity openPicker(MainActivity home, View button) {
        button.performClick();
        MediaActivity media = AppDriver.awaitAndFollow(home, MediaActivity.class);
        AppDriver.loopUntil(() -> media.binding.viewPager.getAdapter() != null && page(media, 0).adapter != null, 20000);
        return media;
    }

    static MediaListFragment page(MediaActivity media, int index) {
        return (MediaListFragment) ((PagerFragmentAdapter) media.binding.viewPager.getAdapter()).fragments.get(index);
    }

    /** A tap on the photo at position of the first page ("All"), through its thumbnail's click listener. */
    static void tapPhoto(MediaActivity media, int position) {
        ThumbnailAdapter adapter = page(media, 0).adapter;
        RecyclerView list = (RecyclerView) page(media, 0).getView();
        ThumbnailAdapter.ThumbnailViewHolder holder = (ThumbnailAdapter.ThumbnailViewHolder) adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        holder.binding.mainFrame.performClick();
    }

    static void assertOpened(Activity from, Class<?> screen, String path) {
        Intent next = AppDriver.nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("path"));
    }

    @Test
    public void tapOnAPhotoOpensCropWithItsPath() throws Exception {
        List<String> photos = AppDriver.devicePhotos();
        MainActivity home = AppDriver.startToHome();
        MediaActivity media = openPicker(home, home.binding.glitter);

        PagerFragmentAdapter pages = (PagerFragmentAdapter) media.binding.viewPager.getAdapter();
        assertEquals("All", pages.titles.get(0));
        assertEquals(new HashSet<>(Arrays.asList("All", "Camera", "Downloads")), new HashSet<>(pages.titles));
        assertEquals(3, page(media, 0).labels.size());
        assertEquals(2, page(media, pages.titles.indexOf("Camera")).labels.size());

        tapPhoto(media, 1);
        CropActivity crop = AppDriver.follow(media, CropActivity.class);
        assertEquals(photos.get(1), crop.getIntent().getStringExtra("path"));
        assertEquals(240, crop.sourceBitmap.getWidth());
    }

    @Test
    public void aTapRoutesByTheFeatureChosenAtHome() throws Exception {
        List<String> photos = AppDriver.devicePhotos();
        MainActivity home = AppDriver.startToHome();
        View[] toRemove = {home.binding.cb, home.binding.blend, home.binding.frame, home.binding.shape, home.binding.spiral, home.binding.wing};
        for (View button : toRemove) {
            MediaActivity media = openPicker(home, button);
            tapPhoto(media, 0);
            assertOpened(media, RemoveActivity.class, photos.get(0));
        }
        MediaActivity profile = openPicker(home, home.binding.border);
        tapPhoto(profile, 2);
        assertOpened(profile, ProfileActivity.class, photos.get(2));
    }

    @Test
    public void cameraShotIsSavedAndOpensCrop() throws Exception {
        AppDriver.devicePhotos();
        MainActivity home = AppDriver.startToHome();
        MediaActivity media = openPicker(home, home.binding.glitter);
        media.binding.done.performClick();

        // the user allows the camera and storage prompt
        ShadowActivity s = shadowOf(media);
        ShadowActivity.PermissionsRequest prompt = s.getLastRequestedPermission();
        assertTrue(Arrays.asList(prompt.requestedPermissions).contains(android.Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
        int[] granted = new int[prompt.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        media.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, granted);

        ShadowActivity.IntentForResult capture = s.getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
        assertEquals(201, capture.requestCode);
        // the camera app returns its thumbnail in the "data" extra
        Bitmap shot = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xFFAA3366);
        s.receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));

        CropActivity crop = AppDriver.follow(media, CropActivity.class);
        String path = crop.getIntent().getStringExtra("path");
        assertTrue(path.startsWith(media.getCacheDir().getPath()));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(160, saved.getWidth());
        assertEquals(120, saved.getHeight());
    }

    @Test
    public void mosaicSelectsTwoOrMorePhotosForCrop() throws Exception {
        List<String> photos = AppDriver.devicePhotos();
        MainActivity home = AppDriver.startToHome();
        MediaActivity media = openPicker(home, home.binding.mosaic);
        assertEquals(View.VISIBLE, media.binding.selectLinear.getVisibility());

        tapPhoto(media, 0);
        tapPhoto(media, 2);
        assertEquals(Arrays.asList(photos.get(0), photos.get(2)), media.selectedPaths);
        assertTrue(media.binding.selectText.getText().toString().contains("Selected photos : 2"));
        assertEquals(2, media.binding.recyclerView.getAdapter().getItemCount());

        // the close button of the first strip item removes it
        PhotoBadgeAdapter strip = media.photoAdapter;
        PhotoBadgeAdapter.PhotoBadgeViewHolder badge = (PhotoBadgeAdapter.PhotoBadgeViewHolder) strip.createViewHolder(media.binding.recyclerView, 0);
        strip.bindViewHolder(badge, 0);
        badge.binding.remove.performClick();
        assertEquals(Arrays.asList(photos.get(2)), media.selectedPaths);
        assertTrue(media.binding.selectText.getText().toString().contains("Selected photos : 1"));

        media.binding.done.performClick();
        assertEquals("Minimum 2 photo required!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppDriver.nextStarted(media));

        tapPhoto(media, 1);
        media.binding.done.performClick();
        CropActivity crop = AppDriver.follow(media, CropActivity.class);
        assertEquals(new ArrayList<>(Arrays.asList(photos.get(2), photos.get(1))), crop.getIntent().getStringArrayListExtra("images"));
    }
}
