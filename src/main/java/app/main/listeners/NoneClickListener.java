package app.main.listeners;

import android.view.View;

public final class NoneClickListener implements View.OnClickListener {
    public final EffectFragment fragment;

    public NoneClickListener(EffectFragment effectFragment) {
        this.fragment = effectFragment;
    }

    @Override
    public final void onClick(View view) {
        // Passes the fixed name "None" to showBackground, same as DefaultNoneClickListener.
        this.fragment.glitterView.showBackground("None");
    }
}
