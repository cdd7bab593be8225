/*
 * Turns every click on its view into a flipImage call on the CropActivity passed in at
 * construction, with no state of its own.
 */
package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.CropActivity;

public final class CropFlipVerticalClickListener implements View.OnClickListener {

    /**
     * Assigned once in the constructor, so every click targets the same activity.
     */
    public final CropActivity activity;

    public CropFlipVerticalClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        // Passes true to flipImage, and CropFlipHorizontalClickListener passes false.
        activity.flipImage(true);
    }
}
