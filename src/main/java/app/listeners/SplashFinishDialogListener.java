/*
 * Dialog button listener that closes the splash screen by finishing SplashActivity. It does this
 * for any button index and never uses the dialog argument.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selnedex.glittereffect.a.SplashActivity;

public final class SplashFinishDialogListener
        implements android.content.DialogInterface.OnClickListener
{

    public final SplashActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }

    public SplashFinishDialogListener(SplashActivity splashActivity)
    {
        activity = splashActivity;
    }
}
