/*
 * Rotates the crop screen's source bitmap a quarter turn and shows the result in the crop view.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.selnedex.glittereffect.a.CropActivity;

import java.util.Objects;

public final class CropRotateClickListener implements View.OnClickListener {

    public final CropActivity activity;

    public CropRotateClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Matrix matrix = new Matrix();
        // Because the rotated bitmap replaces sourceBitmap, taps add up: a 400 x 300 image becomes
        // 300 x 400, and four taps bring back the first orientation.
        matrix.postRotate(90.0F);
        Bitmap rotated = Bitmap.createBitmap(activity.sourceBitmap, 0, 0, activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight(), matrix, true);
        activity.sourceBitmap = rotated;
        activity.binding.cropView.setImageBitmap(rotated);
    }
}
