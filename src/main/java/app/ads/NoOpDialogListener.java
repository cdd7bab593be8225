/*
 * Shared stateless instance whose onClick ignores the dialog and the button and does nothing.
 */
package app.ads;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
