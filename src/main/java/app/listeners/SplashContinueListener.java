/*
 * Dialog button listener for the splash screen that calls SplashActivity's initServices method. It
 * ignores which dialog and which button fired it.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selnedex.glittereffect.a.SplashActivity;

public final class SplashContinueListener
        implements android.content.DialogInterface.OnClickListener
{

    public final SplashActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.initServices();
    }

    public SplashContinueListener(SplashActivity splashActivity)
    {
        activity = splashActivity;
    }
}
