package app.listeners;

import com.selnedex.glittereffect.a.ProfileActivity;

import app.capture.AssetDownloadTask;

import java.util.Objects;

public final class ProfileConfirmListener implements AssetDownloadTask.AssetCallback {
    public final ProfileActivity activity;

    public ProfileConfirmListener(ProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls applyEffect only when confirmed. Declining does nothing, and the progress argument is
     * not read.
     */
    public final void onProgress(boolean confirmed, int progress) {
        Objects.requireNonNull(activity);
        if (confirmed) {
            activity.applyFilter();
        }
    }
}
