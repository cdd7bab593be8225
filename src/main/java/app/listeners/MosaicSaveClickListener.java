package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.MosaicActivity;

import app.capture.ScreenshotSaveTask;

/**
 * Saves the mosaic screen: captures the edited layout and hands the file on through
 * MosaicResultCallback.
 */
public final class MosaicSaveClickListener implements View.OnClickListener {

    public final MosaicActivity activity;

    public MosaicSaveClickListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Editing is switched off and the loader shown before capture. MosaicResultCallback
        // dismisses the loader.
        activity.binding.stickerView.setEditing(false);
        activity.assetLoader.show();
        new ScreenshotSaveTask(activity, activity.binding.contentView, null, new MosaicResultCallback(activity));
    }
}
