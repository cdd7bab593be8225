/*
 * Dialog click handler that does nothing, so the button only closes the dialog; one shared
 * instance serves as the "No" answer.
 */
package app.main.listeners;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogClickListener instance = new EmptyDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
