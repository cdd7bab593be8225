/*
 * Dialog button handler whose onClick does nothing; INSTANCE is a single shared object callers can
 * pass instead of creating new ones.
 */
package app.listeners;

import android.content.DialogInterface;

public final class MainNoopDialogListener implements DialogInterface.OnClickListener {
    public static final MainNoopDialogListener INSTANCE = new MainNoopDialogListener();

    public MainNoopDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
