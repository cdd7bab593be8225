/*
 * A single shared, stateless dialog button listener whose click runs no code, so pressing the
 * button only closes the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class MyActivityDismissListener
        implements android.content.DialogInterface.OnClickListener
{

    public static final MyActivityDismissListener instance = new MyActivityDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
