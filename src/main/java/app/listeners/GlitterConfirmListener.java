package app.listeners;

import com.selnedex.glittereffect.a.GlitterActivity;

import app.dialogs.ConfirmDialogs;

public final class GlitterConfirmListener implements ConfirmDialogs.ConfirmCallback {

    public final GlitterActivity activity;

    public GlitterConfirmListener(GlitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(boolean confirmed, int progress) {
        // Only a confirmed dialog prepares the effect. Declining does nothing, and progress is
        // ignored.
        if (confirmed) {
            activity.prepareEffect();
        }
    }
}
