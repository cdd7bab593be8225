/*
 * ZipDownloadTask callback for FrameActivity's layer archive. It follows the same steps as the
 * image and preview callbacks but ends in loadFrameLayers.
 */
package app.listeners;

import com.selnedex.glittereffect.a.FrameActivity;

import app.capture.ZipDownloadTask;

public final class FrameLayersDownloadCallback implements ZipDownloadTask.ZipCallback {

    public final FrameActivity activity;

    public FrameLayersDownloadCallback(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(boolean done, int progress) {
        // On success the dialog closes and the layers load. Otherwise the progress is posted to the
        // UI thread as progress.
        if (done) {
            // The dismiss comes before the failure check, so a negative progress closes the dialog
            // without loading any layers.
            activity.progressDialog.dismiss();
            if (progress < 0) return; // the download failed
            activity.loadFrameLayers();
        } else {
            activity.runOnUiThread(new FrameLayersProgressRunnable(activity, progress));
        }
    }
}
