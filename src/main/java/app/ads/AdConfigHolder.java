/*
 * Gives UnityInitListener the app configuration, so it can check whether ads are enabled.
 */
package app.ads;

import app.editor.AppConfig;

/**
 * Holds the ad settings (the unity game id is config.unityGameId) for the unity start.
 */
public class AdConfigHolder {
    public AppConfig config = AppConfig.getInstance();
}
