/*
 * Click handler for the reset button on EffectFragment's mosaic tab (type 15) that calls
 * glitterView.clearGlitter.
 */
package app.main.listeners;

import android.view.View;

public final class ClearGlitterClickListener implements View.OnClickListener {
    public final EffectFragment fragment;

    public ClearGlitterClickListener(EffectFragment effectFragment) {
        this.fragment = effectFragment;
    }

    /**
     * Clears glitter at once; unlike RemoveGlitterDialogListener, no confirmation is asked.
     */
    @Override
    public final void onClick(View view) {
        this.fragment.glitterView.clearGlitter();
    }
}
