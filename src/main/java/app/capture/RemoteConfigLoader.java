package app.capture;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import android.content.Context;

import app.editor.AppConfig;

public class RemoteConfigLoader {

    public ConfigCallback listener;
    public AppConfig settings;
    public Context context;

    /**
     * Starts the fetch at once. Results arrive later through RemoteConfigListener.
     */
    public RemoteConfigLoader(Context context, ConfigCallback callback) {
        this.settings = AppConfig.getInstance();
        this.context = context;
        this.listener = callback;
        FirebaseRemoteConfig object = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(60L).build();
        object.setConfigSettingsAsync(configSettings);
        // Fetch failures are only printed with a stack trace.
        object.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(this, object)).addOnFailureListener(Throwable::printStackTrace);
    }

    public interface ConfigCallback {}
}
