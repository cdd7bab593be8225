/*
 * Robolectric tests, run with native graphics, of the frame editor, which is reached from home
 * through the picker and the cut-out screen. The long test drives one FrameActivity through a
 * failed load, Frame 1, a premium Frame 2 unlocked by a reward, the Background page, None and
 * Save. Each step relies on the view state the step before it left, such as the frame offset from
 * the first swipe. The second test opens the Wing feature, whose single image goes into the back
 * layer. Every load is asynchronous, so each one is awaited with loopUntil for up to 20 seconds.
 */
package com.selnedex.glittereffect;

import static com.selnedex.glittereffect.AppDriver.assertColor;
import static com.selnedex.glittereffect.AppDriver.loopUntil;
import static com.selnedex.glittereffect.AppDriver.page;
import static com.selnedex.glittereffect.AppDriver.tapItem;
import static com.selnedex.glittereffect.AppDriver.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import app.editor.AppConfig;
import app.gesture.LayeredZoomView;
import app.main.listeners.EffectFragment;

import com.selnedex.glittereffect.a.FrameActivity;
import com.selnedex.glittereffect.a.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameTest {
    /** A layer as the server's file holds it, scaled to the view's square as a frame is shown. */
    static Bitmap layer(String zip, String entry, int side) throws Exception {
        // Reads from the server's data directory. The try-with-resources block closes the zip only
        // after the entry's stream has been decoded into a bitmap.
        try (ZipFile file = new ZipFile("stubs/server/data/" + zip)) {
            Bitmap bitmap = BitmapFactory.decodeStream(file.getInputStream(file.getEntry(entry)));
            // Scales to a side-by-side square without filtering, so the sameAs checks against the
            // view's layers are pixel-exact comparisons.
            return Bitmap.createScaledBitmap(bitmap, side, side, false);
        }
    }

    @Test
    public void frameUnzipsAroundTheCutOutSwitchesMovesTakesABackgroundAndSaves() throws Exception {
        // Sets up the device photos before the app starts, so the picker opened from home has
        // images to list.
        AppDriver.devicePhotos();
        MainActivity home = AppDriver.startToHome();
        // the server lists a third frame that it does not have
        AppConfig.getInstance().frameSection.count = 3;
        FrameActivity frame = AppDriver.cutOut(AppDriver.openPicker(home, home.binding.frame), FrameActivity.class);
        LayeredZoomView view = frame.frameView;
        // Layers are fitted to the shorter side of the view. For instance, a 480x640 view gives
        // 480x480 layers, the same size that layer() builds for comparison.
        int side = Math.min(view.viewWidth, view.viewHeight);
        EffectFragment frames = page(frame.binding.viewPager, 0);
        // its zip fails: the loader closes and no layers load
        tapItem(frames.recyclerView, 2);
        // Waits on the progress dialog rather than on a layer, because a failed load never sets
        // one.
        loopUntil(() -> !frame.progressDialog.isShowing(), 20000);
        assertNull(view.frontFrame);
        tapItem(frames.recyclerView, 0);
        loopUntil(() -> view.frontFrame != null, 20000);
        // Each frame zip holds a back image (suffix b) and a front image (suffix f).
        assertTrue(layer("frame/Frame1.zip", "Frame1b.png", side).sameAs(view.backFrame));
        assertTrue(layer("frame/Frame1.zip", "Frame1f.png", side).sameAs(view.frontFrame));
        // the front layer lies over the cut-out
        int fx = 0, fy = side / 2;
        while (view.frontFrame.getPixel(fx, fy) >>> 24 != 0xFF) fx++;
        // The unnumbered loop scans right along the middle row to the first fully opaque front
        // pixel. Values 2 and 5 of the matrix are its x and y translations, and they map that
        // pixel to the screen.
        float[] at = values(view.matrix);
        int drawn = AppDriver.draw(view, view.viewWidth, view.viewHeight).getPixel(fx + (int) at[2], fy + (int) at[5]);
        // The drawn screen pixel equals the front layer's pixel, which shows the front layer is
        // painted over the cut-out.
        assertEquals(view.frontFrame.getPixel(fx, fy), drawn);

        // the Frame page moves the frame alone
        float[] before = values(view.matrix);
        AppDriver.swipe(view, 30, 10);
        // A swipe of 30 by 10 shifts only the frame matrix's x translation, by exactly 30.
        assertEquals(before[2] + 30, values(view.matrix)[2], 0.01);
        // A new Matrix is the identity, so the photo has not moved at all.
        assertTrue(new Matrix().equals(view.photoMatrix));

        // Frame 2 is premium: the dialog shows and Frame 1 stays, until a reward unlocks it
        Bitmap front1 = view.frontFrame;
        tapItem(frames.recyclerView, 1);
        assertEquals("Premium", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Runs any pending work first, so the reference check that follows proves that no load
        // replaced the front layer.
        AppDriver.idle();
        assertTrue(front1 == view.frontFrame);
        frames.rewardedAdManager.grantReward();
        tapItem(frames.recyclerView, 1);
        // Compares references, which means the wait ends only when a new front bitmap has been
        // set.
        loopUntil(() -> view.frontFrame != front1, 20000);
        assertTrue(layer("frame/Frame2.zip", "Frame2f.png", side).sameAs(view.frontFrame));
        // The offset from the earlier swipe survives the change of frame.
        assertEquals(before[2] + 30, values(view.matrix)[2], 0.01);

        // Background: a background from the list replaces the photo behind, and both move together
        frame.binding.viewPager.setCurrentItem(1);
        // Turning to the Background page alone leaves the mode at 0. Only choosing a background
        // changes it.
        assertEquals(0, view.mode);
        EffectFragment backgrounds = page(frame.binding.viewPager, 1);
        Bitmap photo = view.baseBitmap;
        AppDriver.tapPageItem(backgrounds, 1, 1);
        loopUntil(() -> view.baseBitmap != photo, 20000);
        // The server image is scaled to whatever size the new base bitmap has.
        assertTrue(AppDriver.serverImage("back/Nature2.png", view.baseBitmap.getWidth(), view.baseBitmap.getHeight()).sameAs(view.baseBitmap));
        assertEquals(2, view.mode);
        float frameX = values(view.matrix)[2];
        AppDriver.swipe(view, 0, 15);
        assertEquals(frameX, values(view.matrix)[2], 0.01);
        // In mode 2 a vertical swipe of 15 moves photoMatrix from a y translation of 0 to 15, and
        // the frame's x stays where it was.
        assertEquals(15, values(view.photoMatrix)[5], 0.01);

        // None brings the photo back, in place
        backgrounds.none.performClick();
        // The original photo comes back pixel for pixel, photoMatrix returns to the identity, and
        // the mode drops back to 0.
        assertTrue(photo.sameAs(view.baseBitmap));
        assertTrue(new Matrix().equals(view.photoMatrix));
        assertEquals(0, view.mode);

        // Save writes what the screen shows
        int x = side / 2, y = 3;
        int shown = AppDriver.draw(view, view.viewWidth, view.viewHeight).getPixel(x, y);
        Bitmap saved = AppDriver.savePng(frame, frame.binding.save);
        // pixelOf maps the view coordinate into the saved image by way of the content view, so the
        // colour on screen can be compared with the colour in the file.
        assertColor(shown, AppDriver.pixelOf(saved, frame.binding.contentView, view, x, y));
    }

    @Test
    public void aWingIsOneFileBehindTheCutOut() throws Exception {
        // This overload of openPicker takes a selector over home's buttons, here the Wing button.
        FrameActivity wing = AppDriver.cutOut(AppDriver.openPicker(h -> h.binding.wing), FrameActivity.class);
        LayeredZoomView view = wing.frameView;
        EffectFragment wings = page(wing.binding.viewPager, 0);
        // The first tab is named Wing in this mode.
        assertEquals("Wing", wing.tabs.get(0).name);
        tapItem(wings.recyclerView, 0);
        loopUntil(() -> view.backFrame != null, 20000);
        int side = Math.min(view.viewWidth, view.viewHeight);
        assertTrue(AppDriver.serverImage("wing/Wing1.png", side, side).sameAs(view.backFrame));
        // A wing is a single image, so it fills the back layer and the front layer stays empty.
        assertNull(view.frontFrame);
    }
}
