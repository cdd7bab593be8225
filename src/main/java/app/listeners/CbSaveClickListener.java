package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.CBActivity;

import app.capture.ScreenshotSaveTask;

public final class CbSaveClickListener implements View.OnClickListener {

    public final CBActivity activity;

    public CbSaveClickListener(CBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Editing is switched off and the save loader shown before the capture task is created.
        // CbResultCallback dismisses the save loader.
        activity.binding.stickerView.setEditing(false);
        activity.saveLoader.show();
        new ScreenshotSaveTask(activity, activity.binding.contentView, null, new CbResultCallback(activity));
    }
}
