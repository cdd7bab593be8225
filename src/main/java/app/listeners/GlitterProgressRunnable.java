package app.listeners;

import com.selnedex.glittereffect.a.GlitterActivity;

public final class GlitterProgressRunnable implements Runnable {

    public final GlitterActivity activity;
    public final int index;

    public GlitterProgressRunnable(GlitterActivity glitterActivity, int i) {
        this.activity = glitterActivity;
        this.index = i;
    }

    @Override
    public final void run() {
        // Sets the glitter progress helper to the index captured at construction.
        activity.progressHelper.setProgress(index);
    }
}
