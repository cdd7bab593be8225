/*
 * Handles the end of a glitter-screen save by dismissing its loader and opening ResultActivity
 * with the saved file under "path".
 */
package app.listeners;

import android.content.Intent;

import com.selnedex.glittereffect.a.GlitterActivity;
import com.selnedex.glittereffect.a.ResultActivity;

import app.capture.ScreenshotSaveTask;

public final class GlitterResultCallback implements ScreenshotSaveTask.SaveCallback {

    public final GlitterActivity activity;

    public GlitterResultCallback(GlitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSaved(String path) {
        // The loader is dismissed before the null check, so it also closes when a failed save
        // delivers a null path.
        activity.loaderHelper.dismiss();
        if (path == null) return; // the save failed
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }
}
