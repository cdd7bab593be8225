// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: fetches the parameter values from the local content server named by the system property content.server.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    /** Fetches run one after another off the main thread, as the SDK's own executor does. */
    private final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, String> activeValues = new HashMap<>();
    private Map<String, String> fetchedValues;
    private long minimumFetchIntervalInSeconds = FirebaseRemoteConfigSettings.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    private long lastFetchMillis;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null)
            instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, () -> {
            synchronized (this) {
                minimumFetchIntervalInSeconds = settings.getMinimumFetchIntervalInSeconds();
            }
            return null;
        });
    }

    /**
     * Fetches the values unless the last fetch is younger than the minimum fetch interval, then
     * activates them. The task's result is true when the active values changed.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            fetch();
            return activate();
        });
    }

    /**
     * Returns the active value of the key, or "" when the key has none.
     */
    public synchronized String getString(String key) {
        String value = activeValues.get(key);
        return value == null ? "" : value;
    }

    private void fetch() throws Exception {
        synchronized (this) {
            if (fetchedValues != null && System.currentTimeMillis() - lastFetchMillis < minimumFetchIntervalInSeconds * 1000)
                return;
        }
        // Values come from this system property's server rather than the Firebase backend, so
        // without the property every fetchAndActivate task fails with IllegalStateException.
        String server = System.getProperty("content.server");
        if (server == null)
            throw new IllegalStateException("The system property content.server names no server");
        JSONObject parameters = new JSONObject(read(new URL(server + "remote_config")));
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = parameters.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, parameters.getString(key));
        }
        synchronized (this) {
            fetchedValues = values;
            lastFetchMillis = System.currentTimeMillis();
        }
    }

    private synchronized boolean activate() {
        // This compares contents, so a fetch equal to the active values yields false, whereas the
        // SDK asks whether the fetched set is newer than the active one.
        if (fetchedValues == null || fetchedValues.equals(activeValues))
            return false;
        activeValues.clear();
        activeValues.putAll(fetchedValues);
        return true;
    }

    private static String read(URL url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new FirebaseRemoteConfigException("Fetch failed with HTTP " + connection.getResponseCode());
            InputStream input = connection.getInputStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1)
                output.write(buffer, 0, count);
            input.close();
            return output.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
