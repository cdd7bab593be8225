package com.selnedex.glittereffect;

import static com.selnedex.glittereffect.AppDriver.loopUntil;
import static com.selnedex.glittereffect.BlendTest.assertColor;
import static com.selnedex.glittereffect.BlendTest.tab;
import static com.selnedex.glittereffect.BlendTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.gesture.LayeredZoomView;
import app.main.listeners.EffectFragment;
import app.support.PagerFragmentAdapter;
import app.ui.fragment.MediaFragment;

import com.selnedex.glittereffect.a.FrameActivity;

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
        try (ZipFile file = new ZipFile("stubs/server/data/" + zip)) {
            Bitmap bitmap = BitmapFactory.decodeStream(file.getInputStream(file.getEntry(entry)));
            return Bitmap.createScaledBitmap(bitmap, side, side, false);
        }
    }

    /** A one-finger drag across a view by (dx, dy). */
    static void swipe(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20 + dx, 20 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 20 + dx, 20 + dy, 0));
    }

    static float[] values(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return v;
    }

    @Test
    public void frameUnzipsAroundTheCutOutSwitchesMovesTakesABackgroundAndSaves() throws Exception {
        FrameActivity frame = BlendTest.cutOut(BlendTest.picker(h -> h.binding.frame), FrameActivity.class);
        LayeredZoomView view = frame.frameView;
        int side = Math.min(view.viewWidth, view.viewHeight);
        EffectFragment frames = tab(frame.binding.viewPager, 0);
        tapItem(frames.mediaAdapter, frames.recyclerView, 0);
        loopUntil(() -> view.frontFrame != null, 20000);
        assertTrue(layer("frame/Frame1.zip", "Frame1b.png", side).sameAs(view.backFrame));
        assertTrue(layer("frame/Frame1.zip", "Frame1f.png", side).sameAs(view.frontFrame));
        // the front layer lies over the cut-out
        int fx = 0, fy = side / 2;
        while (view.frontFrame.getPixel(fx, fy) >>> 24 != 0xFF) fx++;
        float[] at = values(view.matrix);
        int drawn = BlendTest.draw(view, view.viewWidth, view.viewHeight).getPixel(fx + (int) at[2], fy + (int) at[5]);
        assertEquals(view.frontFrame.getPixel(fx, fy), drawn);

        // the Frame page moves the frame alone
        float[] before = values(view.matrix);
        swipe(view, 30, 10);
        assertEquals(before[2] + 30, values(view.matrix)[2], 0.01);
        assertTrue(new Matrix().equals(view.matrix2));

        // Frame 2 is premium: the dialog shows and Frame 1 stays, until a reward unlocks it
        Bitmap front1 = view.frontFrame;
        tapItem(frames.mediaAdapter, frames.recyclerView, 1);
        assertEquals("Premium", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        AppDriver.loopUntil(() -> true, 0);
        assertTrue(front1 == view.frontFrame);
        frames.rewardedAdManager.grantReward();
        tapItem(frames.mediaAdapter, frames.recyclerView, 1);
        loopUntil(() -> view.frontFrame != front1, 20000);
        assertTrue(layer("frame/Frame2.zip", "Frame2f.png", side).sameAs(view.frontFrame));
        assertEquals(before[2] + 30, values(view.matrix)[2], 0.01);

        // Background: a background from the list replaces the photo behind, and both move together
        frame.binding.viewPager.setCurrentItem(1);
        assertEquals(0, view.mode);
        EffectFragment backgrounds = tab(frame.binding.viewPager, 1);
        MediaFragment nature = (MediaFragment) ((PagerFragmentAdapter) backgrounds.pager.getAdapter()).fragments.get(1);
        loopUntil(() -> nature.adapter != null, 20000);
        Bitmap photo = view.baseBitmap;
        tapItem(nature.adapter, nature.binding.recyclerview, 1);
        loopUntil(() -> view.baseBitmap != photo, 20000);
        Bitmap nature2 = BitmapFactory.decodeFile("stubs/server/data/back/Nature2.png");
        assertTrue(Bitmap.createScaledBitmap(nature2, view.baseBitmap.getWidth(), view.baseBitmap.getHeight(), false).sameAs(view.baseBitmap));
        assertEquals(2, view.mode);
        float frameX = values(view.matrix)[2];
        swipe(view, 0, 15);
        assertEquals(frameX, values(view.matrix)[2], 0.01);
        assertEquals(15, values(view.matrix2)[5], 0.01);

        // None brings the photo back, in place
        backgrounds.none.performClick();
        assertTrue(photo.sameAs(view.baseBitmap));
        assertTrue(new Matrix().equals(view.matrix2));
        assertEquals(0, view.mode);

        // Save writes what the screen shows
        int x = side / 2, y = 3;
        int shown = BlendTest.draw(view, view.viewWidth, view.viewHeight).getPixel(x, y);
        Bitmap saved = BlendTest.save(frame, frame.binding.save);
        assertColor(shown, BlendTest.pixelOf(saved, frame.binding.contentView, view, x, y));
    }

    @Test
    public void aWingIsOneFileBehindTheCutOut() throws Exception {
        FrameActivity wing = BlendTest.cutOut(BlendTest.picker(h -> h.binding.wing), FrameActivity.class);
        LayeredZoomView view = wing.frameView;
        EffectFragment wings = tab(wing.binding.viewPager, 0);
        assertEquals("Wing", wing.tabs.get(0).name);
        tapItem(wings.mediaAdapter, wings.recyclerView, 0);
        loopUntil(() -> view.backFrame != null, 20000);
        int side = Math.min(view.viewWidth, view.viewHeight);
        Bitmap wing1 = BitmapFactory.decodeFile("stubs/server/data/wing/Wing1.png");
        assertTrue(Bitmap.createScaledBitmap(wing1, side, side, false).sameAs(view.backFrame));
        assertNull(view.frontFrame);
    }
}
