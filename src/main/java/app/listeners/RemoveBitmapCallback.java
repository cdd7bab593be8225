/*
 * Receives the foreground and original bitmaps for RemoveActivity and builds its editing area. On
 * success it scales both bitmaps to one size that fits a container derived from the screen size.
 * It then stacks a MaskView and an EraserView inside removeFrame and starts in erase mode. On
 * failure it shows a retry toast, and the progress dialog is dismissed in either case.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.selnedex.glittereffect.a.RemoveActivity;

import app.capture.CallbackHolder;
import app.editor.AppConfig;
import app.gesture.EraserView;
import app.gesture.MaskView;

public final class RemoveBitmapCallback implements CallbackHolder.ResultCallback {

    public final RemoveActivity activity;

    public RemoveBitmapCallback(RemoveActivity removeActivity) {
        this.activity = removeActivity;
    }

    @Override
    public final void onResult(boolean success, Bitmap foreground, Bitmap original) {
        activity.progressHelper.dismiss();
        if (success) {
            // original becomes originalBitmap and foreground becomes editedBitmap.
            activity.originalBitmap = original;
            activity.editedBitmap = foreground;

            AppConfig config = activity.config;
            // The container is the 710 x 1000 area of a 720 x 1280 layout, scaled to the real
            // screen; multiplying before dividing keeps integer precision, so a 1080 x 1920 screen
            // gives 1065 x 1500.
            int containerWidth = config.screenWidth * 710 / 720;
            int containerHeight = config.screenHeight * 1000 / 1280;
            // The ratio is height over width; at this point foreground and editedBitmap are the
            // same bitmap.
            double ratio = (double) foreground.getHeight() / activity.editedBitmap.getWidth();
            double heightLimit = containerHeight;
            // finalWidth starts as the full-height width and is kept when height limits the fit.
            // In a 710 x 1000 container, a 1000 x 500 bitmap has ratio 0.5, below about 1.41, and
            // fits by width at 710 x 355; a 500 x 1000 bitmap has ratio 2 and fits by height at
            // 500 x 1000.
            int finalWidth = (int) ((double) activity.editedBitmap.getWidth() / activity.editedBitmap.getHeight() * heightLimit);
            double widthLimit = containerWidth;
            int finalHeight;
            // Fit the bitmap inside the container while keeping its aspect ratio
            if (ratio < heightLimit / widthLimit) {
                finalHeight = (int) ((double) activity.editedBitmap.getHeight() / activity.editedBitmap.getWidth() * widthLimit);
                finalWidth = containerWidth;
            } else {
                finalHeight = containerHeight;
            }
            // Both bitmaps are scaled to the same final size, so the mask and eraser views get
            // bitmaps of matching dimensions.
            activity.editedBitmap = Bitmap.createScaledBitmap(activity.editedBitmap, finalWidth, finalHeight, false);
            activity.originalBitmap = Bitmap.createScaledBitmap(activity.originalBitmap, finalWidth, finalHeight, false);
            activity.overlayView = new MaskView(activity, activity.originalBitmap, finalWidth, finalHeight, containerWidth, containerHeight);
            activity.drawView = new EraserView(activity, activity.originalBitmap, activity.editedBitmap, finalWidth, finalHeight, containerWidth, containerHeight, new RemoveEraseCallback(activity));
            // The frame is centered at container size; overlayView is added before drawView, so
            // drawView is drawn on top.
            activity.binding.removeFrame.setLayoutParams(new FrameLayout.LayoutParams(containerWidth, containerHeight, Gravity.CENTER));
            activity.binding.removeFrame.addView(activity.overlayView);
            activity.binding.removeFrame.addView(activity.drawView);
            // Editing starts in erase mode with width 20, with the mask overlay hidden.
            activity.drawView.setMode(EraserView.MODE_ERASE);
            activity.drawView.setEraseWidth(20);
            activity.overlayView.setVisibility(View.INVISIBLE);
            activity.updateUndoRedoOrMatrix(null);
        } else {
            Toast.makeText(activity, "Try again...", Toast.LENGTH_SHORT).show();
        }
    }
}
