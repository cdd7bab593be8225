package app.listeners;

import com.selnedex.glittereffect.a.ProfileActivity;

/**
 * Sets the profile loading indicator's progress to the index captured at construction.
 */
public final class ProfileProgressRunnable implements Runnable {

    public final ProfileActivity activity;
    public final int index;

    public ProfileProgressRunnable(ProfileActivity profileActivity, int i) {
        this.activity = profileActivity;
        this.index = i;
    }

    @Override
    public final void run() {
        activity.loadingIndicator.setProgress(index);
    }
}
