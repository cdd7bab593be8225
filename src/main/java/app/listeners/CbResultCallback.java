package app.listeners;

import android.content.Intent;

import com.selnedex.glittereffect.a.CBActivity;
import com.selnedex.glittereffect.a.ResultActivity;

import app.capture.ScreenshotSaveTask;

/**
 * Save callback for the CB screen that hands the saved file path to the result screen.
 */
public final class CbResultCallback implements ScreenshotSaveTask.SaveCallback {

    public final CBActivity activity;

    public CbResultCallback(CBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSaved(String path) {
        // The save loader is dismissed before the result screen starts, and the saved path goes under
        // the "path" extra.
        activity.saveLoader.dismiss();
        if (path == null) return; // the save failed
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }
}
