package app.listeners;

import com.selnedex.glittereffect.a.CBActivity;

import app.capture.AssetDownloadTask;

import java.util.Objects;

public final class CBConfirmListener implements AssetDownloadTask.AssetCallback {
    public final CBActivity activity;

    public CBConfirmListener(CBActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies the effect only when confirmed. A declined dialog does nothing here, and progress is
     * not read.
     */
    @Override
    public final void onProgress(boolean confirmed, int progress) {
        Objects.requireNonNull(activity);
        if (confirmed) {
            activity.applyEffect();
        }
    }
}
