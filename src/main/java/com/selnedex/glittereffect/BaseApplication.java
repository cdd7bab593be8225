package com.selnedex.glittereffect;

import lib.push.PushService;
import lib.services.mobile.sdk.ads.internal.client.AdsClient;
import lib.services.mobile.sdk.ads.internal.client.AdsSettingManager;
import lib.services.mobile.sdk.ads.internal.client.BackgroundInitTask;
import lib.services.mobile.sdk.ads.internal.client.InitListener;
import lib.services.mobile.sdk.ads.internal.client.SerialInitTask;
import lib.services.mobile.sdk.core.ads.AdExecutors;
import lib.services.mobile.sdk.core.ads.AdLog;
import lib.services.mobile.sdk.core.ads.AdapterProvider;
import lib.services.mobile.sdk.core.ads.Flags;
import lib.services.mobile.sdk.core.ads.InitSwitches;
import lib.services.app.AppRegistry;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;

import ads.open.app.launch.display.core.OpenAds;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

public class BaseApplication extends Application {
    public static OpenAds openAds;
    public static FirebaseAnalytics analytics;
    /**
     * Does nothing until onCreate has set analytics, and swallows any exception so logging never
     * breaks the caller.
     */
    public static void logClickEvent(String click){
        try {
            if (analytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString("click", click);
                analytics.a_5.b(null, "screen", bundle, false, true, null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    /**
     * Returns 18 for a position that was never stored. Throws if onCreate has not yet set
     * preferences.
     */
    public static int getLock(String position)
    {
        return preferences.getInt("lock_" + position, 18);
    }
    public static void setLock(String position,int data)
    {
        // commit() writes synchronously on the calling thread.
        editor.putInt("lock_" + position,data).commit();
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // getLock and setLock depend on these two fields, so they are set before anything else in
        // startup.
        preferences=getSharedPreferences("glitter", MODE_PRIVATE);
        editor=preferences.edit();
        try {
            // A VM policy built with no detections turns off VM checks, and each policy call is
            // guarded so a failure does not stop startup.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            // permitAll lets this thread do disk and network work without StrictMode complaints.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Mobile ads initialization, run only once
        AdsSettingManager settingManager = AdsSettingManager.getInstance();
        initAds:
        {
            // The check and the flag update happen under one lock, so a second or concurrent
            // onCreate leaves the block without initialising ads again.
            synchronized (settingManager.stateLock) {
                if (settingManager.isInitializing) {
                    break initAds;
                }
                if (settingManager.isInitialized) {
                    break initAds;
                }
                settingManager.isInitializing = true;
            }
            synchronized (settingManager.settingLock) {
                try {
                    settingManager.connect(this);
                    settingManager.client.registerListener(new InitListener(settingManager));
                    settingManager.client.setAdapterProvider(new AdapterProvider());
                    Objects.requireNonNull(settingManager.configuration);
                    Objects.requireNonNull(settingManager.configuration);
                } catch (RemoteException e) {
                    AdLog.error("MobileAdsSettingManager initialization failed", e);
                }
                // Flags must be loaded before backgroundInit is read in the branches below.
                Flags.load(this);
                // Each executor path needs both its switch and the backgroundInit flag; otherwise
                // initialisation runs on this thread while settingLock is held.
                if ((Boolean) InitSwitches.onBackgroundThread.get()
                        && (Boolean) AdsClient.instance.flagReader.read(Flags.backgroundInit)) {
                    AdLog.debug("Initializing on bg thread");
                    AdExecutors.background.execute(new BackgroundInitTask(settingManager, this, null));
                } else if ((Boolean) InitSwitches.onSerialExecutor.get()
                        && (Boolean) AdsClient.instance.flagReader.read(Flags.backgroundInit)) {
                    AdExecutors.serial.execute(new SerialInitTask(settingManager, this, null));
                } else {
                    AdLog.debug("Initializing on calling thread");
                    settingManager.startInitialization(this);
                }
            }
        }
        // This and everything after it run even when ads initialisation was skipped above.
        AudienceNetworkAds.initialize(this);
        openAds=new OpenAds(this);
        try {
            // Push setup failures are printed and swallowed so startup continues.
            PushService.init(this);
            PushService.setAppId("YOUR_APP_ID");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        AppRegistry.initialize(this);
        // analytics is assigned last, so clicks logged earlier in startup are dropped.
        analytics=FirebaseAnalytics.getInstance(this);
    }
}
