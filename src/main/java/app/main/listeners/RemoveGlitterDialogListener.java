/*
 * Click handler that asks for confirmation before all glitter is removed. It builds a cancelable
 * alert in which "Yes" runs ConfirmRemoveListener and "No" only closes the dialog, then sets the
 * configured font on the message and both buttons.
 */
package app.main.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
        Objects.requireNonNull(fragment);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setCancelable(true);
        builder.setMessage("Remove all glitter?");
        builder.setPositiveButton("Yes", new ConfirmRemoveListener(fragment));
        builder.setNegativeButton("No", EmptyDialogClickListener.instance);
        AlertDialog dialog = builder.create();
        // The dialog has to be shown first, because its message view and buttons exist only after
        // it is shown. Calling findViewById or getButton earlier would return null and fail here.
        dialog.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(fragment.config.fontFace);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(fragment.config.fontFace);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(fragment.config.fontFace);
    }
}
