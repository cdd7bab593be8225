package app.listeners;

import android.content.DialogInterface;

import com.selnedex.glittereffect.a.SplashActivity;

/**
 * Dialog button handler that opens the given link, then closes the splash screen.
 */
public final class SplashInstallDialogListener
        implements android.content.DialogInterface.OnClickListener
{

    public final SplashActivity activity;
    public final String link;

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.openLink(link);
        // Finishing after opening the link means returning here does not reopen the splash.
        activity.finish();
    }

    public SplashInstallDialogListener(SplashActivity splashactivity, String url)
    {
        activity = splashactivity;
        link = url;
    }
}
