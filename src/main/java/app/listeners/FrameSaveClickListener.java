/*
 * Save button handler for FrameActivity that starts a ScreenshotSaveTask on contentView. The
 * loader.show call here is paired with loader.dismiss in FrameSaveResultCallback.
 */
package app.listeners;

import android.view.View;

import app.capture.ScreenshotSaveTask;

import com.selnedex.glittereffect.a.FrameActivity;

public final class FrameSaveClickListener implements View.OnClickListener {
    public final FrameActivity activity;

    public FrameSaveClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    /**
     * Editing is turned off and the loader shown before contentView is captured.
     * FrameSaveResultCallback receives the result.
     */
    @Override
    public final void onClick(View v) {
        activity.binding.stickerView.setEditing(false);
        activity.loader.show();

        // A new task and callback are made on every click, and the task is not stored, so only the
        // callback sees its outcome.
        new ScreenshotSaveTask(activity, activity.binding.contentView, null, new FrameSaveResultCallback(activity));
    }
}
