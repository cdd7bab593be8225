/*
 * Timer task that, when fired on the timer's thread, posts a SplashTimerRunnable to the splash
 * activity's UI thread, so the follow-up work runs on the main thread.
 */
package app.listeners;

import com.selnedex.glittereffect.a.SplashActivity;

import java.util.TimerTask;

public class SplashTimerTask extends TimerTask {
    public final SplashActivity activity;

    public SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new SplashTimerRunnable(this));
    }
}
