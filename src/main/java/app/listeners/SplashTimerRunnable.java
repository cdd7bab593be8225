/*
 * Runs for SplashTimerTask and leaves the splash screen once InterstitialManager reports that the
 * interstitial should be skipped. It then cancels the activity's retry timer, opens MainActivity
 * and finishes. When the check is false, it does nothing.
 */
package app.listeners;

import android.content.Intent;

import com.selnedex.glittereffect.a.MainActivity;

import app.ads.InterstitialManager;

import java.util.Objects;
import java.util.Timer;

public final class SplashTimerRunnable implements Runnable {

    public final SplashTimerTask timerTask;

    public SplashTimerRunnable(SplashTimerTask splashTimerTask) {
        this.timerTask = splashTimerTask;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(timerTask);
        if (InterstitialManager.getInstance().shouldSkipInterstitial()) {
            Timer timer = timerTask.activity.retryTimer;
            // retryTimer may already be null; after cancelling, the field is cleared so it no
            // longer points to a cancelled timer.
            if (timer != null) {
                timer.cancel();
                timerTask.activity.retryTimer = null;
            }
            timerTask.activity.startActivity(new Intent(timerTask.activity, MainActivity.class));
            timerTask.activity.finish();
        }
    }
}
