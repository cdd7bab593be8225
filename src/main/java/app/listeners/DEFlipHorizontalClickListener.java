/*
 * Forwards clicks on its view to DEActivity's flipImage with a fixed argument.
 */
package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.DEActivity;

public final class DEFlipHorizontalClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so every click acts on this activity.
     */
    public final DEActivity activity;

    public DEFlipHorizontalClickListener(DEActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click calls flipImage with false; no state is kept here.
     */
    @Override
    public final void onClick(View v) {
        activity.flipImage(false);
    }
}
