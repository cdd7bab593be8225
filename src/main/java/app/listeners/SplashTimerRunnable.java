package app.listeners;

import android.content.Intent;

import com.selnedex.glittereffect.a.MainActivity;

import app.ads.InterstitialManager;

import java.util.Objects;
import java.util.Timer;

public final class SplashTimerRunnable implements Runnable {

    public final SplashTimerTask timerHost;

    public SplashTimerRunnable(SplashTimerTask splashTimerTask) {
        this.timerHost = splashTimerTask;
    }

    @Override
    public final void run() {
        SplashTimerTask splashTimerTask = timerHost;
        Objects.requireNonNull(splashTimerTask);
        // Runs only when the interstitial is to be skipped. Otherwise this run does nothing.
        if (InterstitialManager.getInstance().shouldSkipInterstitial()) {
            Timer timer = splashTimerTask.activity.retryTimer;
            // The retry timer is cancelled and cleared before leaving, so no further runs are
            // scheduled after the splash finishes.
            if (timer != null) {
                timer.cancel();
                splashTimerTask.activity.retryTimer = null;
            }
            splashTimerTask.activity.startActivity(new Intent(splashTimerTask.activity, MainActivity.class));
            splashTimerTask.activity.finish();
        }
    }
}
