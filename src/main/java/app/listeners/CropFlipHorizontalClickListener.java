/*
 * Turns each click into a flipImage call on the CropActivity given at construction and keeps no
 * state of its own.
 */
package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.CropActivity;

public final class CropFlipHorizontalClickListener implements View.OnClickListener {

    /**
     * Final, so the listener stays tied to one activity for its whole lifetime.
     */
    public final CropActivity activity;

    public CropFlipHorizontalClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        // Passes false to flipImage, and CropFlipVerticalClickListener passes true.
        activity.flipImage(false);
    }
}
