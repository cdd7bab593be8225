package app.listeners;

import com.selnedex.glittereffect.a.GlitterActivity;

import app.capture.AssetDownloadTask;

public final class GlitterConfirmListener implements AssetDownloadTask.AssetCallback {

    public final GlitterActivity activity;

    public GlitterConfirmListener(GlitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(boolean confirmed, int progress) {
        // Only a confirmed dialog prepares the effect. Declining does nothing, and progress is
        // ignored.
        if (confirmed) {
            activity.prepareEffect();
        }
    }
}
