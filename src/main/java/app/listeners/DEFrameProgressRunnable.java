/*
 * Writes one progress value, fixed when the runnable is built, into DEActivity's progressDialog
 * each time run is called, so a new value needs a new instance.
 */
package app.listeners;

import com.selnedex.glittereffect.a.DEActivity;

public final class DEFrameProgressRunnable implements Runnable {

    public final DEActivity activity;
    public final int progress;

    public DEFrameProgressRunnable(DEActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Sets the DE progress dialog to the progress captured at construction.
        activity.progressDialog.setProgress(progress);
    }
}
