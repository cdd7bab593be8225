/*
 * Click handler that calls MosaicActivity.flipBitmaps with true on every click. The clicked view
 * is not used, and nothing is stored between clicks.
 */
package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.MosaicActivity;

public final class MosaicFlipVerticalClickListener implements View.OnClickListener {

    public final MosaicActivity activity;

    public MosaicFlipVerticalClickListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes true to flipBitmaps, and MosaicFlipHorizontalClickListener passes false.
        activity.flipBitmaps(true);
    }
}
