/*
 * Save button handler for DEActivity. One click starts a ScreenshotSaveTask on contentView, and
 * the task's outcome goes to a new DEResultCallback bound to the same activity.
 */
package app.listeners;

import android.view.View;

import app.capture.ScreenshotSaveTask;

import com.selnedex.glittereffect.a.DEActivity;

/**
 * Captures the edited layout, saves it, and hands the result on through DEResultCallback.
 */
public final class DESaveClickListener
        implements android.view.View.OnClickListener
{

    public final DEActivity activity;

    @Override
    public final void onClick(View view)
    {
        // Turns edit mode off before the capture layout is passed to the save task.
        activity.binding.stickerView.setEditing(false);
        // The loader stays visible until DEResultCallback dismisses it.
        activity.bitmapLoader.show();
        // Each click builds a new task and callback, and the task is not stored, so only the
        // callback learns of its result.
        new ScreenshotSaveTask(activity, activity.binding.contentView, null, new DEResultCallback(activity));
    }

    public DESaveClickListener(DEActivity deActivity)
    {
        activity = deActivity;
    }
}
