/*
 * AssetDownloadTask callback for FrameActivity that reacts only to the end of the download, by
 * calling applyEffect.
 */
package app.listeners;

import com.selnedex.glittereffect.a.FrameActivity;

import app.capture.AssetDownloadTask;

import java.util.Objects;

public final class FrameAssetDownloadCallback implements AssetDownloadTask.AssetCallback {
    public final FrameActivity activity;

    public FrameAssetDownloadCallback(FrameActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs applyEffect once the download ends with every asset file present. Progress updates
     * and a failed download do nothing here.
     */
    @Override
    public final void onProgress(boolean done, int progress) {
        // Fails at once with a NullPointerException if the callback was built without an activity,
        // before the flag is read.
        Objects.requireNonNull(activity);
        if (done) {
            activity.applyEffect();
        }
    }
}
