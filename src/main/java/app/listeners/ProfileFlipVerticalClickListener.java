/*
 * Click handler bound to one ProfileActivity that flips its bitmaps with true;
 * ProfileFlipHorizontalClickListener is the counterpart that passes false.
 */
package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.ProfileActivity;

public final class ProfileFlipVerticalClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public ProfileFlipVerticalClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Always passes true to flipBitmaps, and the clicked view is ignored.
        activity.flipBitmaps(true);
    }
}
