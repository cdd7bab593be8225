/*
 * Receives the result of a screenshot save: it dismisses the activity's assetLoader, then, when a
 * path came back, opens the result screen with that path under the "path" extra.
 */
package app.listeners;

import android.content.Intent;

import app.capture.ScreenshotSaveTask.SaveCallback;

import com.selnedex.glittereffect.a.ProfileActivity;
import com.selnedex.glittereffect.a.ResultActivity;

public final class ProfilePathCallback implements SaveCallback {
    public final ProfileActivity activity;

    public ProfilePathCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSaved(String path) {
        // Dismissed before the null check, so it also closes when the save fails.
        activity.assetLoader.dismiss();
        if (path == null) return; // the save failed
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }
}
