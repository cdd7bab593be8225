/*
 * ProfileDownloadCallback makes one of these for each in-progress report and posts it with
 * runOnUiThread, so the indicator is updated on the UI thread.
 */
package app.listeners;

import com.selnedex.glittereffect.a.ProfileActivity;

/**
 * Sets the profile loading indicator's progress to the value captured at construction.
 */
public final class ProfileProgressRunnable implements Runnable {

    public final ProfileActivity activity;
    /**
     * Final, so every progress update needs a new runnable.
     */
    public final int progress;

    public ProfileProgressRunnable(ProfileActivity profileActivity, int progress) {
        this.activity = profileActivity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        activity.loadingIndicator.setProgress(progress);
    }
}
