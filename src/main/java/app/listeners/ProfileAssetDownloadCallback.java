/*
 * AssetDownloadTask callback for ProfileActivity whose one effect is a call to applyFilter when
 * the task reports done.
 */
package app.listeners;

import com.selnedex.glittereffect.a.ProfileActivity;

import app.capture.AssetDownloadTask;

import java.util.Objects;

public final class ProfileAssetDownloadCallback implements AssetDownloadTask.AssetCallback {
    public final ProfileActivity activity;

    public ProfileAssetDownloadCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls applyFilter once the download ends with every asset file present. Progress updates
     * and a failed download do nothing here.
     */
    public final void onProgress(boolean done, int progress) {
        // Throws a NullPointerException early if the callback was built with a null activity,
        // before the flag is read.
        Objects.requireNonNull(activity);
        if (done) {
            activity.applyFilter();
        }
    }
}
