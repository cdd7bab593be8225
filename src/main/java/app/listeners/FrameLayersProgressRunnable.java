/*
 * FrameLayersDownloadCallback builds one of these for each in-progress report of the layer zip
 * download; it holds a single value and sets it on FrameActivity's progressDialog.
 */
package app.listeners;

import com.selnedex.glittereffect.a.FrameActivity;

/**
 * Sets the frame progress dialog to the progress given at construction, posted through runOnUiThread.
 */
public final class FrameLayersProgressRunnable implements Runnable {

    public final FrameActivity activity;
    public final int progress;

    public FrameLayersProgressRunnable(FrameActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        activity.progressDialog.setProgress(progress);
    }
}
