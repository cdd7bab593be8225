/*
 * Forwards each click to CBActivity's flipImages and holds no state beyond the activity reference.
 */
package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.CBActivity;

public final class CbFlipHorizontalClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so the listener never changes which activity it flips.
     */
    public final CBActivity activity;

    public CbFlipHorizontalClickListener(CBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes false to flipImages, the counterpart of CbFlipVerticalClickListener.
        activity.flipImages(false);
    }
}
