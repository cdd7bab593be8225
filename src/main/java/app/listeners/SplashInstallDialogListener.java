/*
 * Dialog button handler for SplashActivity that holds one link chosen at construction. The which
 * argument is ignored, so every button wired to it acts the same.
 */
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
    /**
     * Passed unchanged to openLink, with no check made here for null or empty.
     */
    public final String link;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.openLink(link);
        // Finishing after opening the link means returning here does not reopen the splash.
        activity.finish();
    }

    public SplashInstallDialogListener(SplashActivity splashActivity, String url)
    {
        activity = splashActivity;
        link = url;
    }
}
