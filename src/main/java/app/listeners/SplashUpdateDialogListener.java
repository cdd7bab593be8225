/*
 * Dialog button handler that sends SplashActivity to its own store page through openAppPage and
 * then ends the splash screen.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selnedex.glittereffect.a.SplashActivity;

public final class SplashUpdateDialogListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public SplashUpdateDialogListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Opens the store page for this package, then finishes the splash screen whichever button
        // was pressed.
        activity.openAppPage(activity.getPackageName());
        activity.finish();
    }
}
