package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.selnedex.glittereffect.a.RemoveActivity;

import app.capture.CallbackHolder;
import app.editor.AppConfig;
import app.gesture.EraserView;
import app.gesture.MaskView;

/**
 * Takes the processed bitmaps, fits them into a container sized from the crop, and stacks the mask
 * and eraser views.
 */
public final class RemoveBitmapCallback implements CallbackHolder.ResultCallback {

    public final RemoveActivity activity;

    public RemoveBitmapCallback(RemoveActivity removeActivity) {
        this.activity = removeActivity;
    }

    @Override
    public final void onResult(boolean success, Bitmap mask, Bitmap mute) {
        RemoveActivity removeActivity = activity;
        // The progress helper is dismissed on success and on failure alike.
        removeActivity.progressHelper.dismiss();
        if (success) {
            // mute becomes originalBitmap and mask becomes editedBitmap.
            removeActivity.originalBitmap = mute;
            removeActivity.editedBitmap = mask;

            AppConfig config = removeActivity.config;
            // The container is 710/720 of crop width and 1000/1280 of crop height, so 720x1280
            // gives 710x1000.
            int containerWidth = config.cropWidth * 710 / 720;
            int containerHeight = config.cropHeight * 1000 / 1280;
            double ratio = (double) mask.getHeight() / removeActivity.editedBitmap.getWidth();
            double heightLimit = containerHeight;
            int finalWidth = (int) ((double) removeActivity.editedBitmap.getWidth() / removeActivity.editedBitmap.getHeight() * heightLimit);
            double widthLimit = containerWidth;
            int finalHeight;
            // Fit the bitmap inside the container while keeping its aspect ratio
            if (ratio < heightLimit / widthLimit) {
                // The bitmap is relatively wider than the container, so width fills it: 1000x500
                // into 710x1000 gives 710x355.
                finalHeight = (int) ((double) removeActivity.editedBitmap.getHeight() / removeActivity.editedBitmap.getWidth() * widthLimit);
                finalWidth = containerWidth;
            } else {
                // Here height fills the container, and finalWidth from above keeps the aspect
                // ratio.
                finalHeight = containerHeight;
            }
            // Both bitmaps are scaled to the same size so the mask and eraser views line up.
            removeActivity.editedBitmap = Bitmap.createScaledBitmap(removeActivity.editedBitmap, finalWidth, finalHeight, false);
            removeActivity.originalBitmap = Bitmap.createScaledBitmap(removeActivity.originalBitmap, finalWidth, finalHeight, false);
            removeActivity.overlayView = new MaskView(removeActivity, removeActivity.originalBitmap, finalWidth, finalHeight, containerWidth, containerHeight);
            removeActivity.drawView = new EraserView(removeActivity, removeActivity.originalBitmap, removeActivity.editedBitmap, finalWidth, finalHeight, containerWidth, containerHeight, new RemoveEraseCallback(removeActivity));
            // Gravity 17 centers the container.
            removeActivity.binding.removeFrame.setLayoutParams(new FrameLayout.LayoutParams(containerWidth, containerHeight, 17));
            // The overlay is added first, so the eraser view draws above it.
            removeActivity.binding.removeFrame.addView(removeActivity.overlayView);
            removeActivity.binding.removeFrame.addView(removeActivity.drawView);
            removeActivity.drawView.setMode(0);
            removeActivity.drawView.setEraseOffset(20);
            removeActivity.overlayView.setVisibility(View.INVISIBLE);
            removeActivity.updateUndoRedoOrMatrix(null);
        } else {
            Toast.makeText(removeActivity, "Try again...", Toast.LENGTH_SHORT).show();
        }
    }
}
