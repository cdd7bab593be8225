/*
 * Starts a Remote Config fetch as soon as it is constructed. It sets a 60-second minimum fetch
 * interval, then calls fetchAndActivate. The result goes to RemoteConfigListener, which reads this
 * object's settings, context and listener, so those are assigned before the fetch starts.
 */
package app.capture;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import android.content.Context;

import app.editor.AppConfig;

public class RemoteConfigLoader {

    public ConfigCallback listener;
    public AppConfig settings;
    public Context context;

    public RemoteConfigLoader(Context context, ConfigCallback callback) {
        this.settings = AppConfig.getInstance();
        this.context = context;
        this.listener = callback;
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetches within 60 seconds of the last one reuse the cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(60L).build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(this, remoteConfig)).addOnFailureListener(Throwable::printStackTrace);
    }

    public interface ConfigCallback {}
}
