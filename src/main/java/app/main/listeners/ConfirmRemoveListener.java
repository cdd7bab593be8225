/*
 * Dialog button handler that removes all glitter from the fragment's glitter view; the
 * remove-glitter dialog uses it for its "Yes" button.
 */
package app.main.listeners;

import android.content.DialogInterface;

public final class ConfirmRemoveListener implements DialogInterface.OnClickListener {
    public final EffectFragment fragment;

    public ConfirmRemoveListener(EffectFragment effectFragment) {
        this.fragment = effectFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.glitterView.clearGlitter();
    }
}
