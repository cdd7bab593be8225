/*
 * Drives the cut-out screen under Robolectric with native graphics, after segmentation has run on
 * a picked photo. Strokes are given in bitmap pixels: stroke() maps them to screen points through
 * the view's matrix and moves them by the cursor offset before dragging, and maskAlpha() reads the
 * mask's alpha at the middle column of a row, 255 kept and 0 erased. The tests cover the first
 * layout, the erase, restore and zoom tabs, the brush size bar, undo and redo, brush width after
 * zooming, dropping redo states and the toast when segmentation fails.
 */
package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.gesture.EraserView;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.RemoveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutOutTest {
    /** Home Background → the picker → the first photo → the cut-out screen, segmented. */
    static RemoveActivity segmented() throws Exception {
        // Opens the picker from the home button the lambda selects, follows the first photo to the
        // cut-out screen and waits for segmentation to finish.
        return AppDriver.segmented(AppDriver.pickToCutOut(AppDriver.openPicker(h -> h.binding.cb)));
    }

    /** A finger stroke along the photo's row from fromX to toX (bitmap pixels); the cursor sits above the finger. */
    static void stroke(EraserView view, int row, int fromX, int toX) {
        float[] p = {fromX, row, toX, row};
        // mapPoints turns both bitmap points into screen points, so the stroke lands on the
        // intended row at any zoom or offset.
        view.matrix.mapPoints(p);
        // The cursor is drawn yAxisOffset away from the finger, so the touch is moved by the same
        // amount to put the cursor on the row.
        float y = p[1] + view.yAxisOffset;
        AppDriver.drag(view, p[0], y, p[2], y, 10, true);
    }

    /**
     * Strokes across the whole width of the row.
     */
    static void stroke(EraserView view, int row) {
        stroke(view, row, 0, view.bitmapWidth);
    }

    static int maskAlpha(EraserView view, int row) {
        // Reads alpha by shifting the colour right by 24; only the middle column is sampled, so a
        // stroke must cross it to be seen.
        return view.maskBitmap.getPixel(view.bitmapWidth / 2, row) >>> 24;
    }

    @Test
    public void segmentationFillsTheCutOutFrame() throws Exception {
        RemoveActivity remove = segmented();
        // After segmentation the progress dialog is gone, the overlay view is the frame's first
        // child and the eraser view its second.
        assertFalse(remove.progressHelper.isShowing());
        assertSame(remove.overlayView, remove.binding.removeFrame.getChildAt(0));
        assertSame(remove.drawView, remove.binding.removeFrame.getChildAt(1));
        assertEquals(remove.binding.removeFrame.getWidth(), remove.drawView.getWidth());
        assertEquals(remove.binding.removeFrame.getHeight(), remove.drawView.getHeight());
        assertEquals(EraserView.MODE_ERASE, EraserView.currentMode);
        // The mask starts fully opaque at the centre, and undo and redo both start disabled
        // because there is no history yet.
        assertEquals(255, maskAlpha(remove.drawView, remove.drawView.bitmapHeight / 2));
        assertFalse(remove.binding.undo.isEnabled());
        assertFalse(remove.binding.redo.isEnabled());
    }

    @Test
    public void tabsSetTheModeAndTheBarTheBrushAndRestoreBringsBackWhatWasErased() throws Exception {
        RemoveActivity remove = segmented();
        EraserView view = remove.drawView;
        int row = view.bitmapHeight / 2;
        stroke(view, row);
        assertEquals(0, maskAlpha(view, row));
        // Restore shows the overlay view, and a stroke in that mode brings the erased row's mask
        // back to 255.
        remove.binding.restoreText.performClick();
        assertEquals(EraserView.MODE_RESTORE, EraserView.currentMode);
        assertEquals(View.VISIBLE, remove.overlayView.getVisibility());
        stroke(view, row);
        assertEquals(255, maskAlpha(view, row));
        remove.binding.zoomText.performClick();
        assertEquals(EraserView.MODE_ZOOM, EraserView.currentMode);
        // Zoom mode hides the brush size bar; back in erase mode, the overlay view is hidden
        // again.
        assertEquals(View.INVISIBLE, remove.binding.seekBar.getVisibility());
        remove.binding.eraseText.performClick();
        assertEquals(EraserView.MODE_ERASE, EraserView.currentMode);
        assertEquals(View.INVISIBLE, remove.overlayView.getVisibility());
        AppDriver.slide(remove.binding.seekBar, 50);
        // A bar position of 50 gives an eraser width of 60, within 2.
        assertEquals(60, remove.drawView.eraseWidth, 2);
    }

    @Test
    public void aTapErasesADotThatUndoAndRedoStepThroughTheMask() throws Exception {
        RemoveActivity remove = segmented();
        EraserView view = remove.drawView;
        int row = view.bitmapHeight / 2;
        // A stroke that starts and ends at the same point acts as a tap and erases one dot.
        stroke(view, row, view.bitmapWidth / 2, view.bitmapWidth / 2);
        assertEquals(0, maskAlpha(view, row));
        assertTrue(remove.binding.undo.isEnabled());
        remove.binding.undo.performClick();
        assertEquals(255, maskAlpha(view, row));
        assertTrue(remove.binding.redo.isEnabled());
        remove.binding.redo.performClick();
        assertEquals(0, maskAlpha(view, row));
        // Redo is disabled again once the newest state has been restored.
        assertFalse(remove.binding.redo.isEnabled());
    }

    @Test
    public void afterTwoPinchesTheBrushKeepsItsWidthOnScreen() throws Exception {
        RemoveActivity remove = segmented();
        EraserView view = remove.drawView;
        remove.binding.zoomText.performClick();
        AppDriver.pinch(view, view.getWidth() / 2f, view.getHeight() / 2f, 100, 200);
        AppDriver.pinch(view, view.getWidth() / 2f, view.getHeight() / 2f, 100, 200);
        // Two pinches bring the matrix's x scale, entry 0 of its values, to 4.
        assertEquals(4, AppDriver.values(view.matrix)[0], 0.01);
        remove.binding.eraseText.performClick();
        int row = view.bitmapHeight / 2;
        // A stroke 40 bitmap pixels long centred on the middle column, so it crosses the column
        // maskAlpha reads.
        stroke(view, row, view.bitmapWidth / 2 - 20, view.bitmapWidth / 2 + 20);
        int erased = 0;
        // Counts rows within 30 of the stroke whose mask alpha at the middle column is below half,
        // which gives the brush's height in bitmap pixels.
        for (int y = row - 30; y <= row + 30; y++) if (maskAlpha(view, y) < 128) erased++;
        // 20 px on screen at zoom 4
        assertEquals(5, erased, 1);
    }

    @Test
    public void aStrokeAfterAnUndoDropsTheRedoStates() throws Exception {
        RemoveActivity remove = segmented();
        EraserView view = remove.drawView;
        int quarter = view.bitmapHeight / 4;
        // Two strokes a quarter and half way down give two undo states before the undo.
        stroke(view, quarter);
        stroke(view, 2 * quarter);
        remove.binding.undo.performClick();
        stroke(view, 3 * quarter);
        // A new stroke after an undo clears the redo states, so redo is disabled.
        assertFalse(remove.binding.redo.isEnabled());
        remove.binding.undo.performClick();
        // one step back is the first stroke alone: the undone second one is gone for good
        assertEquals(0, maskAlpha(view, quarter));
        assertEquals(255, maskAlpha(view, 2 * quarter));
        assertEquals(255, maskAlpha(view, 3 * quarter));
    }

    @Test
    public void failedSegmentationSaysTryAgain() throws Exception {
        List<String> photos = AppDriver.devicePhotos();
        // Plain text written over the first device photo cannot be decoded as a picture, so
        // segmentation fails.
        try (FileOutputStream out = new FileOutputStream(photos.get(0))) {
            out.write("not a picture".getBytes());
        }
        MainActivity home = AppDriver.startToHome();
        RemoveActivity remove = AppDriver.pickToCutOut(AppDriver.openPicker(home, home.binding.cb));
        // The progress dialog closes when the failure is handled, with a Try again toast; the
        // eraser view is never created.
        AppDriver.loopUntil(() -> !remove.progressHelper.isShowing(), 20000);
        assertEquals("Try again...", ShadowToast.getTextOfLatestToast());
        assertNull(remove.drawView);
    }
}
