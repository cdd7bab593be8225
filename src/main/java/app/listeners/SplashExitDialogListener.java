/*
 * Closes the splash screen when a button of its dialog is pressed; which button was pressed does
 * not matter.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selnedex.glittereffect.a.SplashActivity;

public final class SplashExitDialogListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public SplashExitDialogListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.finish();
    }
}
