package app.listeners;

import com.selnedex.glittereffect.a.FrameActivity;

public final class FrameStickerProgressRunnable implements Runnable {

    public final FrameActivity activity;
    public final int index;

    public FrameStickerProgressRunnable(FrameActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    @Override
    public final void run() {
        activity.progressDialog.setProgress(index);
    }
}
