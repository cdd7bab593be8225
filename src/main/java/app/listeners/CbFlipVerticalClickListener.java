/*
 * Forwards each click on its view to CBActivity's flipImages and keeps no state beyond the
 * activity.
 */
package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.CBActivity;

public final class CbFlipVerticalClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor, so every click acts on the same activity.
     */
    public final CBActivity activity;

    public CbFlipVerticalClickListener(CBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes true to flipImages, and CbFlipHorizontalClickListener passes false.
        activity.flipImages(true);
    }
}
