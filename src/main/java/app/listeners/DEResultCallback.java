/*
 * Handles the result of a screenshot save for the DE screen. It always dismisses that screen's
 * loader. Only when a path comes back does it open the result screen with that path.
 */
package app.listeners;

import android.content.Intent;

import app.capture.ScreenshotSaveTask;

import com.selnedex.glittereffect.a.DEActivity;
import com.selnedex.glittereffect.a.ResultActivity;

public final class DEResultCallback
        implements ScreenshotSaveTask.SaveCallback
{

    public final DEActivity activity;

    @Override
    public final void onSaved(String path)
    {
        // Hides the loader that DESaveClickListener showed before starting the save.
        activity.bitmapLoader.dismiss();
        if (path == null) return; // the save failed
        Intent intent = new Intent(activity, ResultActivity.class);
        // The saved file's path is passed under the key "path".
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    public DEResultCallback(DEActivity deActivity)
    {
        activity = deActivity;
    }
}
