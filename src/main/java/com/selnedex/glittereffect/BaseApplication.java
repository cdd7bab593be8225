/*
 * Sets up process-wide services when the app starts and exposes them through static fields.
 * onCreate opens the "glitter" preferences store, relaxes StrictMode, starts the ad SDKs and an
 * OpenAds holder, registers the push service, then starts Firebase and keeps an analytics handle.
 * The static helpers use that shared state: getLock and setLock read and write per-position
 * integers, and logClickEvent sends a "screen" event. They depend on onCreate having run first.
 */
package com.selnedex.glittereffect;

import lib.push.PushService;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;

import ads.open.app.launch.display.core.OpenAds;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BaseApplication extends Application {
    public static OpenAds openAds;
    public static FirebaseAnalytics analytics;
    /**
     * Clicks logged before onCreate assigns analytics, which is its final step, are silently
     * dropped; any exception is printed rather than thrown.
     */
    public static void logClickEvent(String click){
        try {
            if (analytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString("click", click);
                analytics.logEvent("screen", bundle);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    /**
     * getLock("3") reads key "lock_3" and returns 18 if that key was never written. Called before
     * onCreate, preferences is null and this throws.
     */
    public static int getLock(String position)
    {
        return preferences.getInt("lock_" + position, 18);
    }
    public static void setLock(String position,int data)
    {
        // commit writes synchronously through the single shared editor.
        editor.putInt("lock_" + position,data).commit();
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // These are assigned first so the static helpers work as soon as onCreate has begun.
        preferences=getSharedPreferences("glitter", MODE_PRIVATE);
        editor=preferences.edit();
        try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Mobile ads initialization, run only once
        MobileAds.initialize(this);
        AudienceNetworkAds.initialize(this);
        openAds=new OpenAds(this);
        // If push setup fails, the error is printed and Firebase startup still runs.
        try {
            PushService.init(this);
            PushService.setAppId("YOUR_APP_ID");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        FirebaseApp.initializeApp(this);
        analytics=FirebaseAnalytics.getInstance(this);
    }
}
