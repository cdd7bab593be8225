package app.listeners;

import com.selnedex.glittereffect.a.FrameActivity;

import app.capture.AssetDownloadTask;

import java.util.Objects;

public final class FrameConfirmListener implements AssetDownloadTask.AssetCallback {
    public final FrameActivity activity;

    public FrameConfirmListener(FrameActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs applyEffect only on a positive confirmation. Cancellation does nothing here, and
     * progress is not read.
     */
    @Override
    public final void onProgress(boolean confirmed, int progress) {
        Objects.requireNonNull(activity);
        if (confirmed) {
            activity.applyEffect();
        }
    }
}
