/*
 * ScreenshotSaveTask callback that ends the save flow begun by FrameSaveClickListener and hands
 * the saved file's path to ResultActivity.
 */
package app.listeners;

import android.content.Intent;

import com.selnedex.glittereffect.a.FrameActivity;
import com.selnedex.glittereffect.a.ResultActivity;

import app.capture.ScreenshotSaveTask;

/**
 * Opens the result screen once the frame capture is saved.
 */
public final class FrameSaveResultCallback implements ScreenshotSaveTask.SaveCallback {

    public final FrameActivity activity;

    public FrameSaveResultCallback(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSaved(String path) {
        // The loader is closed before the result screen starts. The saved path travels under the
        // "path" extra.
        activity.loader.dismiss();
        if (path == null) return; // the save failed
        // ResultActivity is started from FrameActivity without finishing it, so FrameActivity
        // stays on the back stack beneath the result screen.
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }
}
