package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.editor.AppConfig;
import app.main.listeners.EffectFragment;
import app.media.adapter.ColorSelectAdapter;

import com.selnedex.glittereffect.a.CBActivity;
import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.DEActivity;
import com.selnedex.glittereffect.a.GlitterActivity;
import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.a.MosaicActivity;
import com.selnedex.glittereffect.a.RemoveActivity;
import com.selnedex.glittereffect.v.crop.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    /** A tap on the ratio list's entry, through its row's click listener. */
    static void tapRatio(CropActivity crop, int position) {
        ColorSelectAdapter ratios = (ColorSelectAdapter) crop.binding.recyclerView.getAdapter();
        ColorSelectAdapter.ColorViewHolder row = (ColorSelectAdapter.ColorViewHolder) ratios.createViewHolder(crop.binding.recyclerView, 0);
        ratios.bindViewHolder(row, position);
        row.binding.mainLinear.performClick();
    }

    /** The effect tab of the given type on an editor screen. */
    static EffectFragment effectTab(FragmentActivity screen, int type) {
        AppDriver.loopUntil(() -> find(screen, type) != null, 20000);
        return find(screen, type);
    }

    private static EffectFragment find(FragmentActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof EffectFragment && ((EffectFragment) f).type == type && f.getView() != null) return (EffectFragment) f;
        }
        return null;
    }

    /** Delivers the result that {@code child} set to the screen that started it for a result, as Android would. */
    static void returnResult(Activity parent, Activity child) {
        ShadowActivity.IntentForResult asked = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(child.getClass().getName(), asked.intent.getComponent().getClassName());
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(asked.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static <T extends Activity> T start(Intent intent, Class<T> screen) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** home → Background → picker → the cut-out screen → its next button → the background editor. */
    static CBActivity openBackgroundEditor(MainActivity home) {
        MediaActivity media = PickerTest.openPicker(home, home.binding.cb);
        PickerTest.tapPhoto(media, 0);
        RemoveActivity remove = AppDriver.follow(media, RemoveActivity.class);
        AppDriver.loopUntil(() -> remove.drawView != null, 20000);
        remove.binding.iconImage.performClick();
        return AppDriver.follow(remove, CBActivity.class);
    }

    @Test
    public void ratioWindowAndDoneOpenGlitterWithTheCrop() throws Exception {
        AppDriver.devicePhotos();
        MainActivity home = AppDriver.startToHome();
        MediaActivity media = PickerTest.openPicker(home, home.binding.glitter);
        PickerTest.tapPhoto(media, 0);
        CropActivity crop = AppDriver.follow(media, CropActivity.class);
        CropImageView view = crop.binding.cropView;
        assertEquals(12, crop.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Free", "1:1", "3:2"), crop.aspectRatios.subList(0, 3));

        tapRatio(crop, crop.aspectRatios.indexOf("4:3"));
        assertTrue(view.cropWindowView.fixedAspectRatio);
        assertEquals(4f / 3f, view.cropWindowView.window.width() / view.cropWindowView.window.height(), 0.02f);
        tapRatio(crop, 0);
        assertFalse(view.cropWindowView.fixedAspectRatio);
        assertEquals(view.cropWindowView.bounds, view.cropWindowView.window);
        tapRatio(crop, 1);

        crop.binding.done.performClick();
        Bitmap cropped = AppConfig.getInstance().watermark;
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertEquals(240, cropped.getWidth());
        AppDriver.follow(crop, GlitterActivity.class);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void rotateTurnsAndTheFlipsMirrorThePhoto() throws Exception {
        List<String> photos = AppDriver.devicePhotos();
        // the newest photo: red in its top-left quarter, blue elsewhere
        Bitmap photo = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(0, 0, 120, 160, red);
        try (FileOutputStream out = new FileOutputStream(photos.get(0))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity home = AppDriver.startToHome();
        MediaActivity media = PickerTest.openPicker(home, home.binding.glitter);
        PickerTest.tapPhoto(media, 0);
        CropActivity crop = AppDriver.follow(media, CropActivity.class);
        assertEquals(Color.RED, crop.sourceBitmap.getPixel(10, 10));

        crop.binding.fliph.performClick();
        assertEquals(Color.BLUE, crop.sourceBitmap.getPixel(10, 10));
        assertEquals(Color.RED, crop.sourceBitmap.getPixel(229, 10));
        crop.binding.flipv.performClick();
        assertEquals(Color.RED, crop.sourceBitmap.getPixel(229, 309));
        assertEquals(crop.sourceBitmap, crop.binding.cropView.originalImage);

        crop.binding.rotate.performClick();
        assertEquals(320, crop.sourceBitmap.getWidth());
        assertEquals(240, crop.sourceBitmap.getHeight());
        // clockwise: the bottom-right quarter goes to the bottom-left
        assertEquals(Color.RED, crop.sourceBitmap.getPixel(10, 229));
        assertEquals(crop.sourceBitmap, crop.binding.cropView.originalImage);
    }

    @Test
    public void doneGoesOnByTheFeature() throws Exception {
        List<String> photos = AppDriver.devicePhotos();
        MainActivity home = AppDriver.startToHome();

        // mosaic (15): the selected photos go on to the mosaic screen
        MediaActivity media = PickerTest.openPicker(home, home.binding.mosaic);
        PickerTest.tapPhoto(media, 0);
        PickerTest.tapPhoto(media, 1);
        media.binding.done.performClick();
        CropActivity crop = AppDriver.follow(media, CropActivity.class);
        crop.binding.done.performClick();
        MosaicActivity mosaic = AppDriver.follow(crop, MosaicActivity.class);
        assertEquals(new ArrayList<>(photos.subList(0, 2)), mosaic.getIntent().getStringArrayListExtra("images"));

        // mosaic's photo swap (16): the picker returns the photo with code 16, crop returns 17
        effectTab(mosaic, 15).reset.performClick();
        MediaActivity swap = start(shadowOf(mosaic).peekNextStartedActivityForResult().intent, MediaActivity.class);
        AppDriver.loopUntil(() -> swap.binding.viewPager.getAdapter() != null && PickerTest.page(swap, 0).adapter != null, 20000);
        PickerTest.tapPhoto(swap, 2);
        assertEquals(16, shadowOf(swap).getResultCode());
        assertEquals(photos.get(2), shadowOf(swap).getResultIntent().getStringExtra("path"));
        returnResult(mosaic, swap);
        CropActivity swapCrop = start(shadowOf(mosaic).peekNextStartedActivityForResult().intent, CropActivity.class);
        assertEquals(photos.get(2), swapCrop.getIntent().getStringExtra("path"));
        swapCrop.binding.done.performClick();
        assertEquals(17, shadowOf(swapCrop).getResultCode());
        Bitmap swapped = AppConfig.getInstance().watermark;
        returnResult(mosaic, swapCrop);
        assertEquals(15, AppConfig.getInstance().maxItems);
        assertEquals(swapped, mosaic.photoBitmap);

        // blend (21): crop goes on to the blend screen with the photo's path
        home.binding.blend.performClick();
        CropActivity blendCrop = start(new Intent(home, CropActivity.class).putExtra("path", photos.get(1)), CropActivity.class);
        blendCrop.binding.done.performClick();
        Intent blend = AppDriver.nextStarted(blendCrop);
        assertEquals(DEActivity.class.getName(), blend.getComponent().getClassName());
        assertEquals(photos.get(1), blend.getStringExtra("path"));
    }

    @Test
    public void backgroundFromPhotoReturnsTheCropWithCode25() throws Exception {
        List<String> photos = AppDriver.devicePhotos();
        MainActivity home = AppDriver.startToHome();
        CBActivity editor = openBackgroundEditor(home);
        effectTab(editor, 4).none.performClick();
        MediaActivity picker = start(shadowOf(editor).peekNextStartedActivityForResult().intent, MediaActivity.class);
        AppDriver.loopUntil(() -> picker.binding.viewPager.getAdapter() != null && PickerTest.page(picker, 0).adapter != null, 20000);
        PickerTest.tapPhoto(picker, 1);
        assertEquals(24, shadowOf(picker).getResultCode());
        returnResult(editor, picker);
        CropActivity crop = start(shadowOf(editor).peekNextStartedActivityForResult().intent, CropActivity.class);
        assertEquals(photos.get(1), crop.getIntent().getStringExtra("path"));
        crop.binding.done.performClick();
        assertEquals(25, shadowOf(crop).getResultCode());
        Bitmap background = AppConfig.getInstance().watermark;
        assertNotNull(background);
        returnResult(editor, crop);
        assertEquals(background, editor.filterSource);
    }
}
