/*
 * Loads the app's remote configuration into the shared AppConfig singleton and then starts the
 * splash activity. The constructor signs in anonymously with Firebase Auth.
 * FirebaseStorageInitializer then downloads the storage file "data" and hands it, through
 * BytesToStringCallback on the main thread, to parseConfig. parseConfig rebuilds the three ad
 * lists from the "ads" array. It then rebuilds the category lists and single sections from the
 * "data" object, moves listed items from lock state 18 to 19 through BaseApplication, and finally
 * calls startApp.
 */
package app.support;

import app.listeners.SplashCallback;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.selnedex.glittereffect.BaseApplication;
import com.selnedex.glittereffect.a.SplashActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.AdsManager;
import app.capture.AdAssetDownloadTask;
import app.editor.AppConfig;
import app.model.Category;
import app.model.PathLabel;

public class AdConfigLoader {

    public Context context;
    public AppConfig settings;
    /**
     * parseConfig casts this to SplashCallback to reach the splash activity, so a loader whose
     * parse gets that far needs a SplashCallback here.
     */
    public LoadListener listener;

    /**
     * The work begins here, with no separate start call. If sign-in is not successful, the
     * initializer downloads nothing and parseConfig never runs.
     */
    public AdConfigLoader(Context context, LoadListener loadListener) {
        this.settings = AppConfig.getInstance();
        this.context = context;
        this.listener = loadListener;

        // Sign in (anonymously if nobody is signed in yet), then fetch the config.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Task<AuthResult> silentSignTask = auth.signInAnonymously();

        // The initializer keeps this loader so that the downloaded bytes can come back to
        // parseConfig.
        silentSignTask.addOnCompleteListener(new FirebaseStorageInitializer(this));
    }

    /**
     * Expects a JSON object with an "ads" array and a "data" object. Any exception that escapes
     * the inner catches is printed by the outer catch. AppConfig parts already replaced stay
     * replaced, and startApp is not reached.
     */
    public void parseConfig(String body) {
        try {

            JSONObject jSONObject = new JSONObject(body);
            JSONArray ads = jSONObject.optJSONArray("ads");
            // Clearing first means a second call replaces the ad lists instead of appending to
            // them.
            this.settings.bannerAds.clear();
            this.settings.interstitialAds.clear();
            this.settings.nativeAds.clear();
            String logoBase = "";
            for (int i = 0; i < ads.length(); i++) {
                // Only entry 0 sets cacheName and the logo prefix, before its own key check, so
                // every entry, entry 0 included, gets the prefix. Example: a logo "x.png" becomes
                // the first 23 characters of "ab" followed by "app_banner/x.png".
                if (i == 0) {
                    this.settings.cacheName = ads.optJSONObject(i).optString("ab");
                    // Ad loading starts once per parse, after cacheName has been assigned.
                    AdsManager.getInstance().loadAds(null);
                    logoBase = this.settings.cacheName.substring(0,23) + "app_banner/";
                }
                PathLabel ad = null;
                // Each entry goes to one list by the first key found: "ads" to bannerAds, "int" to
                // interstitialAds, "ntv_big" to nativeAds. Entries with none of these keys are skipped.
                if (ads.optJSONObject(i).has("ads")) {
                    ad = new PathLabel();
                    ad.packageName = ads.optJSONObject(i).optString("package");
                    ad.image = logoBase + ads.optJSONObject(i).optString("logo");
                    this.settings.bannerAds.add(ad);
                } else if (ads.optJSONObject(i).has("int")) {
                    ad = new PathLabel();
                    ad.packageName = ads.optJSONObject(i).optString("package");
                    ad.image = logoBase + ads.optJSONObject(i).optString("logo");
                    this.settings.interstitialAds.add(ad);
                } else if (ads.optJSONObject(i).has("ntv_big")) {
                    ad = new PathLabel();
                    ad.packageName = ads.optJSONObject(i).optString("package");
                    ad.image = logoBase + ads.optJSONObject(i).optString("logo");
                    this.settings.nativeAds.add(ad);
                }
            }
            // The task is constructed only after all three ad lists have been rebuilt, and the
            // object is not kept.
            new AdAssetDownloadTask(this.context);
            // From here on, jSONObject is the "data" object. Each section is found under the
            // directory name held in AppConfig, not under a fixed key.
            jSONObject = jSONObject.optJSONObject("data");
            JSONArray optJSONArray = jSONObject.optJSONArray(this.settings.backDirName);
            this.settings.backCategories.clear();
            // Each entry becomes a Category from its "n" string and its "c" int; optInt gives 0
            // when "c" is absent.
            for (int i3 = 0; i3 < optJSONArray.length(); i3++) {
                this.settings.backCategories.add(new Category(optJSONArray.optJSONObject(i3).optString("n"), optJSONArray.optJSONObject(i3).optInt("c")));

                // Entries listed under "l" move from lock state 18 to 19.
                try {
                    JSONArray labels = optJSONArray.optJSONObject(i3).optJSONArray("l");
                    for (int i4 = 0; i4 < labels.length(); i4++) {
                        String fileName = this.settings
                                .makeFileName(this.settings.backDirName, optJSONArray.optJSONObject(i3).optString("n"), labels.optInt(i4));
                        // Only items in state 18 change, so running the parse again leaves items
                        // that are already at 19 as they are.
                        if (BaseApplication.getLock(fileName) == 18) {
                            BaseApplication.setLock(fileName, 19);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            // Profile and sticker entries carry no "l" list here; only "n" and "c" are read.
            optJSONArray = jSONObject.optJSONArray(this.settings.profileDirName);
            this.settings.profileCategories.clear();
            for (int i5 = 0; i5 < optJSONArray.length(); i5++) {
                this.settings.profileCategories.add(new Category(optJSONArray.optJSONObject(i5).optString("n"), optJSONArray.optJSONObject(i5).optInt("c")));
            }

            optJSONArray = jSONObject.optJSONArray(this.settings.stickerDirName);
            this.settings.stickerCategories.clear();
            for (int i = 0; i < optJSONArray.length(); i++) {
                this.settings.stickerCategories.add(new Category(optJSONArray.optJSONObject(i).optString("n"), optJSONArray.optJSONObject(i).optInt("c")));
            }


            // Frame, shape, spiral and wing are single objects, each giving one Category. Their
            // file names are built with an empty category name.
            JSONObject obj = jSONObject.optJSONObject(this.settings.frameDirName);
            this.settings.frameSection = new Category(obj.optString("n"), obj.optInt("c"));
            try {
                JSONArray labelList = obj.optJSONArray("l");
                for (int i = 0; i < labelList.length(); i++) {
                    String fileName = this.settings.makeFileName(this.settings.frameDirName, "", labelList.optInt(i));
                    if (BaseApplication.getLock(fileName) == 18) {
                        BaseApplication.setLock(fileName, 19);
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }

            obj = jSONObject.optJSONObject(this.settings.shapeDirName);
            this.settings.shapeSection = new Category(obj.optString("n"), obj.optInt("c"));
            try {
                JSONArray labelList = obj.optJSONArray("l");
                for (int i = 0; i < labelList.length(); i++) {
                    String fileName = this.settings.makeFileName(this.settings.shapeDirName, "", labelList.optInt(i));
                    if (BaseApplication.getLock(fileName) == 18) {
                        BaseApplication.setLock(fileName, 19);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            obj = jSONObject.optJSONObject(this.settings.spiralDirName);
            this.settings.spiralSection = new Category(obj.optString("n"), obj.optInt("c"));
            try {
                JSONArray labelList = obj.optJSONArray("l");
                for (int i = 0; i < labelList.length(); i++) {
                    String fileName = this.settings.makeFileName(this.settings.spiralDirName, "", labelList.optInt(i));
                    if (BaseApplication.getLock(fileName) == 18) {
                        BaseApplication.setLock(fileName, 19);
                    }
                }
            } catch (Exception e6) {
                e6.printStackTrace();
            }

            // jSONObject is reused for the wing object, the last section read from "data".
            jSONObject = jSONObject.optJSONObject(this.settings.wingDirName);
            this.settings.wingSection = new Category(jSONObject.optString("n"), jSONObject.optInt("c"));
            try {
                JSONArray optJSONArray2 = jSONObject.optJSONArray("l");
                for (int i = 0; i < optJSONArray2.length(); i++) {
                    String fileName = this.settings.makeFileName(this.settings.wingDirName, "", optJSONArray2.optInt(i));
                    if (BaseApplication.getLock(fileName) == 18) {
                        BaseApplication.setLock(fileName, 19);
                    }
                }
            } catch (Exception e8) {
                e8.printStackTrace();
            }


            // Reached only when no exception has escaped to the outer catch.
            SplashActivity activity = ((SplashCallback) listener).activity;
            activity.startApp();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares no methods; it only gives the listener field a type.
     */
    public interface LoadListener {
    }

}
