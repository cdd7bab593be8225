package app.listeners;

import com.selnedex.glittereffect.a.CBActivity;

import app.dialogs.ConfirmDialogs;

import java.util.Objects;

public final class CBConfirmListener implements ConfirmDialogs.ConfirmCallback {
    public final CBActivity activity;

    public CBConfirmListener(CBActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies the effect only when confirmed. A declined dialog does nothing here, and progress is
     * not read.
     */
    @Override
    public final void onConfirm(boolean confirmed, int progress) {
        Objects.requireNonNull(activity);
        if (confirmed) {
            activity.applyEffect();
        }
    }
}
