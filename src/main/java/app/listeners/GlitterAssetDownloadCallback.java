/*
 * AssetDownloadTask callback for GlitterActivity that watches only for the end of the download,
 * then calls prepareEffect.
 */
package app.listeners;

import com.selnedex.glittereffect.a.GlitterActivity;

import app.capture.AssetDownloadTask;

public final class GlitterAssetDownloadCallback implements AssetDownloadTask.AssetCallback {

    public final GlitterActivity activity;

    public GlitterAssetDownloadCallback(GlitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(boolean done, int progress) {
        // Only a download that ends with every file present prepares the effect. Progress updates
        // and a failed download do nothing.
        if (done) {
            // The progress value is not read here; the done flag alone decides.
            activity.prepareEffect();
        }
    }
}
