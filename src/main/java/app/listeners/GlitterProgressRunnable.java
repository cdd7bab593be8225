package app.listeners;

import com.selnedex.glittereffect.a.GlitterActivity;

public final class GlitterProgressRunnable implements Runnable {

    public final GlitterActivity activity;
    public final int progress;

    public GlitterProgressRunnable(GlitterActivity glitterActivity, int progress) {
        this.activity = glitterActivity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Sets the glitter progress helper to the progress captured at construction.
        activity.progressHelper.setProgress(progress);
    }
}
