/*
 * Relays asset download completion to CBActivity, which applies its effect; the progress value is
 * ignored.
 */
package app.listeners;

import com.selnedex.glittereffect.a.CBActivity;

import app.capture.AssetDownloadTask;

import java.util.Objects;

public final class CBAssetDownloadCallback implements AssetDownloadTask.AssetCallback {
    public final CBActivity activity;

    public CBAssetDownloadCallback(CBActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies the effect once the download ends with every asset file present. Progress updates
     * and a failed download do nothing here.
     */
    @Override
    public final void onProgress(boolean done, int progress) {
        // This check runs on every callback, so a null activity fails even on updates that would
        // otherwise do nothing.
        Objects.requireNonNull(activity);
        if (done) {
            activity.applyEffect();
        }
    }
}
