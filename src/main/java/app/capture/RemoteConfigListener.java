/*
 * Handles the result of the Remote Config fetch started by RemoteConfigLoader. It parses the "ads"
 * value as JSON, copies the ad unit ids and share texts into AppConfig, and then steers
 * SplashActivity. Code 501 shows the install dialog, 502 the server error dialog, and any other
 * code leads to a version check that shows the update dialog or starts services. An unsuccessful
 * task does nothing, and a missing key stops parsing at that key, leaving the later settings unset
 * and no dialog shown.
 */
package app.capture;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selnedex.glittereffect.a.SplashActivity;

import java.util.Objects;

import org.json.JSONObject;

public final class RemoteConfigListener implements OnCompleteListener<Boolean> {

    public final RemoteConfigLoader loader;
    public final FirebaseRemoteConfig config;

    public RemoteConfigListener(RemoteConfigLoader loader, FirebaseRemoteConfig config) {
        this.loader = loader;
        this.config = config;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        Objects.requireNonNull(loader);
        if (task.isSuccessful()) {
            try {
                // getString throws when a key is absent, and the catch below ends all handling at
                // that point.
                JSONObject jsonObject = new JSONObject(config.getString("ads"));
                loader.settings.bannerId = jsonObject.getString("b");
                loader.settings.interstitialId = jsonObject.getString("i");
                loader.settings.nativeId = jsonObject.getString("n");
                loader.settings.rewardedId = jsonObject.getString("v");
                loader.settings.openAdId = jsonObject.getString("o");
                loader.settings.bannerFallbackId = jsonObject.getString("bx");
                loader.settings.interstitialFallbackId = jsonObject.getString("ix");
                loader.settings.nativeFallbackId = jsonObject.getString("nx");
                loader.settings.rewardedFallbackId = jsonObject.getString("vx");
                loader.settings.openAdFallbackId = jsonObject.getString("ox");
                // "s" holds a number as text, so a non-numeric value also ends handling here.
                int responseCode = Integer.parseInt(jsonObject.getString("s"));
                boolean forceUpdate = jsonObject.getBoolean("f");
                double appVersion = Double.parseDouble(jsonObject.getString("d"));
                String newAppLink = jsonObject.getString("c");
                loader.settings.shareText = jsonObject.getString("k1");
                loader.settings.shareTitle = jsonObject.getString("k2");
                loader.settings.shareUrl = jsonObject.getString("k3");
                if (responseCode == 501) {
                    ((SplashActivity) loader.listener).showInstallDialog(newAppLink);
                } else if (responseCode == 502) {
                    ((SplashActivity) loader.listener).showServerErrorDialog();
                } else {
                    try {
                        // Versions are compared as doubles. For example, "1.5" against an
                        // installed "1.4" shows the update dialog. A versionName such as "1.2.3"
                        // fails parseDouble, and then neither the dialog nor initServices runs.
                        if (appVersion > Double.parseDouble(loader.context.getPackageManager().getPackageInfo(loader.context.getPackageName(), 0).versionName)) {
                            ((SplashActivity) loader.listener).showUpdateDialog(forceUpdate);
                        } else ((SplashActivity) loader.listener).initServices();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
