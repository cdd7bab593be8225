/*
 * Keeps the SplashActivity it was built with and serves as AdConfigLoader's load listener for that
 * screen.
 */
package app.listeners;

import com.selnedex.glittereffect.a.SplashActivity;

import app.support.AdConfigLoader;

public final class SplashCallback implements AdConfigLoader.LoadListener {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity splashActivity) {
        activity = splashActivity;
    }
}
