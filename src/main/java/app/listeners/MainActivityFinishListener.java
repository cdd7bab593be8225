/*
 * Dialog button handler that finishes the held main activity whatever button index arrives, since
 * which is never read.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selnedex.glittereffect.a.MainActivity;

public final class MainActivityFinishListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainActivityFinishListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
