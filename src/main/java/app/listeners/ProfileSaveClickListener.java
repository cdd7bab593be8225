/*
 * Save button handler for ProfileActivity that shows assetLoader and starts a ScreenshotSaveTask
 * on contentView with a new ProfilePathCallback.
 */
package app.listeners;

import android.view.View;

import app.capture.ScreenshotSaveTask;

import com.selnedex.glittereffect.a.ProfileActivity;

public final class ProfileSaveClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileSaveClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Editing ends and the loader shows before contentView is captured. ProfilePathCallback
     * dismisses the loader when the path arrives.
     */
    @Override
    public final void onClick(View v) {
        activity.binding.stickerView.setEditing(false);
        activity.assetLoader.show();

        // The task and callback are new on each click, and the task is not kept here, so the
        // callback alone receives the saved path.
        new ScreenshotSaveTask(activity, activity.binding.contentView, null, new ProfilePathCallback(activity));
    }
}
