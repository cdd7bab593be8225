/*
 * Click handler that opens TextActivity for a result. It passes the fragment's shared request
 * code, so the result comes back to the fragment tagged with that code.
 */
package app.main.listeners;

import android.content.Intent;
import android.view.View;

import com.selnedex.glittereffect.a.TextActivity;

public final class TextActivityClickListener implements View.OnClickListener {
    public final EffectFragment fragment;

    public TextActivityClickListener(EffectFragment effectFragment) {
        this.fragment = effectFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), TextActivity.class), EffectFragment.requestCode);
    }
}
