/*
 * Click handler that asks the fragment's glitter view to show the background named "None",
 * whichever view it is attached to.
 */
package app.main.listeners;

import android.view.View;

public final class DefaultNoneClickListener implements View.OnClickListener {
    public final EffectFragment fragment;

    public DefaultNoneClickListener(EffectFragment effectFragment) {
        this.fragment = effectFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.glitterView.showBackground("None");
    }
}
