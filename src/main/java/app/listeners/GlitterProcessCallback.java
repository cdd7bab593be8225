package app.listeners;

import com.selnedex.glittereffect.a.GlitterActivity;

import app.capture.AssetDownloadTask;

public final class GlitterProcessCallback implements AssetDownloadTask.AssetCallback {

    public final GlitterActivity activity;

    public GlitterProcessCallback(GlitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(boolean confirmed, int type) {
        // Only a confirmed dialog prepares the effect. Declining does nothing, and type is
        // ignored.
        if (confirmed) {
            activity.prepareEffect();
        }
    }
}
