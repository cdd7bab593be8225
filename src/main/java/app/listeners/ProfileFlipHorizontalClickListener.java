/*
 * Click handler bound to one ProfileActivity; its counterpart, ProfileFlipVerticalClickListener,
 * passes true where this one passes false.
 */
package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.ProfileActivity;

public final class ProfileFlipHorizontalClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileFlipHorizontalClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click calls flipBitmaps with false; this listener keeps no state.
     */
    @Override
    public final void onClick(View v) {
        activity.flipBitmaps(false);
    }
}
