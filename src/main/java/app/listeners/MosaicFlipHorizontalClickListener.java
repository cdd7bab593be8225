/*
 * Click handler that asks MosaicActivity to flip its bitmaps with false. It ignores which view was
 * clicked and keeps no state between clicks.
 */
package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.MosaicActivity;

public final class MosaicFlipHorizontalClickListener implements View.OnClickListener {

    public final MosaicActivity activity;

    public MosaicFlipHorizontalClickListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes false to flipBitmaps, and MosaicFlipVerticalClickListener passes true.
        activity.flipBitmaps(false);
    }
}
