/*
 * Starts saving the glitter screen by turning sticker editing off, showing the loader and giving
 * contentView to a ScreenshotSaveTask that reports to GlitterResultCallback.
 */
package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.GlitterActivity;

import app.capture.ScreenshotSaveTask;

public final class GlitterSaveClickListener implements View.OnClickListener {

    public final GlitterActivity activity;

    public GlitterSaveClickListener(GlitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.binding.stickerView.setEditing(false);
        // GlitterResultCallback is what dismisses this loader.
        activity.loaderHelper.show();
        new ScreenshotSaveTask(activity, activity.binding.contentView, null, new GlitterResultCallback(activity));
    }
}
