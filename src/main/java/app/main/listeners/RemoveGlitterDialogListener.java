package app.main.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class RemoveGlitterDialogListener implements View.OnClickListener {
    public final EffectFragment fragment;

    public RemoveGlitterDialogListener(EffectFragment effectFragment) {
        this.fragment = effectFragment;
    }

    @Override
    public final void onClick(View view) {
        EffectFragment effectFragment = this.fragment;
        Objects.requireNonNull(effectFragment);
        AlertDialog.Builder builder = new AlertDialog.Builder(effectFragment.getActivity());
        builder.setCancelable(true);
        builder.setMessage("Remove all glitter?");
        builder.setPositiveButton("Yes", new ConfirmRemoveListener(effectFragment));
        builder.setNegativeButton("No", EmptyDialogClickListener.instance);
        AlertDialog create = builder.create();
        // The message view and buttons exist only after show(); styling them earlier would hit
        // null views.
        create.show();
        ((TextView) create.findViewById(android.R.id.message)).setTypeface(effectFragment.config.fontFace);
        // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE, the No and Yes
        // buttons.
        create.getButton(-2).setTypeface(effectFragment.config.fontFace);
        create.getButton(-1).setTypeface(effectFragment.config.fontFace);
    }
}
