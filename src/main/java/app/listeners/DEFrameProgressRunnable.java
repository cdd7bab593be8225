package app.listeners;

import com.selnedex.glittereffect.a.DEActivity;

public final class DEFrameProgressRunnable implements Runnable {

    public final DEActivity activity;
    public final int index;

    public DEFrameProgressRunnable(DEActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    @Override
    public final void run() {
        // Sets the DE progress dialog to the index captured at construction.
        activity.progressDialog.setProgress(index);
    }
}
