/*
 * Startup screen. It fills the shared config with the display size, the font and the ads flag. It
 * then decides between moving on and stopping, based on network state and storage permissions.
 * With a connected mobile or Wi-Fi network it passes itself to RemoteConfigLoader as the
 * ConfigCallback; without one it shows a blocking dialog. checkPermissionsAndProceed is the gate
 * to MainActivity. It requests both storage permissions until they are granted, then either starts
 * MainActivity at once or schedules SplashTimerTask every second. Each dialog here cannot be
 * cancelled and is restyled with config.fontFace after it is shown.
 */
package com.selnedex.glittereffect.a;

import com.bumptech.glide.Glide;
import app.ads.InterstitialManager;
import app.ads.NativeAdManager;
import app.capture.RemoteConfigLoader;
import app.databinding.AppInfoBaseBinding;
import app.listeners.SplashCallback;
import app.listeners.SplashContinueListener;
import app.listeners.SplashExitDialogListener;
import app.listeners.SplashFinishDialogListener;
import app.listeners.SplashUpdateDialogListener;
import app.listeners.SplashInstallDialogListener;
import app.listeners.SplashTimerTask;
import app.support.AdConfigLoader;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.common.ui.base.screen.activity.BaseActivity;

import com.selnedex.glittereffect.BaseApplication;
import com.selnedex.glittereffect.R;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import java.util.Timer;

public class SplashActivity extends BaseActivity implements RemoteConfigLoader.ConfigCallback {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_splash);

        // Loaded once from the app assets; every dialog below applies it to its title, message and
        // buttons.
        config.fontFace=Typeface.createFromAsset(getAssets(),"BRLNSR.TTF");

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Other screens scale their layouts from screenHeight and screenWidth, which are set here from
        // the display size in pixels.
        config.screenHeight = displayMetrics.heightPixels;
        config.screenWidth = displayMetrics.widthPixels;

        Glide.with(this).asGif().load(R.drawable.gif_loader).into(binding.loaderImage);
        // The icon size follows the height (220 px at 1280) while the loader size follows the
        // width (120 px at 720), so they scale differently on other aspect ratios.
        int psize=220*config.screenHeight/1280;
        LinearLayout.LayoutParams iconLP = new LinearLayout.LayoutParams(psize,psize);
        iconLP.bottomMargin = 10*config.screenHeight/1280;
        binding.iconImage.setLayoutParams(iconLP);

        psize=120*config.screenWidth/720;
        LinearLayout.LayoutParams loaderLP = new LinearLayout.LayoutParams(psize,psize);
        loaderLP.topMargin = 25*config.screenHeight/1280;
        binding.loaderImage.setLayoutParams(loaderLP);

        scaleTextSize(binding.nameText,35);
        scaleTextSize(binding.versionText,27);

        config.showAds=true;//set ads status
        String versionName;
        // If the package lookup fails, the exception is only printed, the version text keeps its
        // layout value and startup continues.
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.versionText.setText("Version: "+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Either a connected mobile network or a connected Wi-Fi network is enough. Each
        // getNetworkInfo result is checked for null before its state is read, since a device may
        // lack that network type.
        if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) || (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
            // Receives this activity as both context and callback; no reference to the loader is
            // kept here.
            new RemoteConfigLoader(this,this);
        }else{
            showNoInternetDialog();
        }
    }

    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Cannot be cancelled, so the Ok button and its SplashExitDialogListener are the only way
        // out.
        builder.setCancelable(false);
        builder.setTitle("No Internet!");
        builder.setMessage("You are not connected with Internet, Please check your Internet and try again!");
        builder.setPositiveButton(
                "Ok",
                new SplashExitDialogListener(this));
        AlertDialog dialog = builder.create();
        // Typefaces are applied only after show(), when the dialog's views exist. The title view
        // is found by its "alertTitle" name through getIdentifier.
        dialog.show();

        ((TextView) dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"))).setTypeface(config.fontFace);
        ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(config.fontFace);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(config.fontFace);
    }

    public void showInstallDialog(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("New App Available!");
        builder.setMessage("Our old app we have downgraded. A new upgraded app is available, Please install now.");
        // The url goes only to SplashInstallDialogListener; the dialog itself never reads it.
        builder.setPositiveButton("Install", new SplashInstallDialogListener(this,url));
        AlertDialog dialog = builder.create();
        dialog.show();
        ((TextView) dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"))).setTypeface(config.fontFace);
        ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(config.fontFace);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(config.fontFace);
    }

    public void showServerErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Attention!");
        builder.setMessage("A server error has occurred, Please try again after some time!");
        // SplashFinishDialogListener receives this activity and is the only button's action.
        builder.setPositiveButton("Ok", new SplashFinishDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        ((TextView) dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"))).setTypeface(config.fontFace);
        ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(config.fontFace);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(config.fontFace);
    }

    /**
     * forceUpdate sets both the wording and whether a Not Now button exists. With true, Update is
     * the only button, so the dialog cannot be skipped.
     */
    public void showUpdateDialog(boolean forceUpdate) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Update Available!");
        if (forceUpdate) {
            builder.setMessage("A new version of this app is available, Please update now.");
        } else {
            builder.setMessage("A new version of this app is available, Would you like to update?");
        }
        builder.setPositiveButton("Update", new SplashUpdateDialogListener(this));
        if (!forceUpdate) {
            builder.setNegativeButton("Not Now", new SplashContinueListener(this));
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        ((TextView) dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"))).setTypeface(config.fontFace);
        ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(config.fontFace);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(config.fontFace);
        // The negative button exists only when it was added above; getButton returns null for a
        // button that was never set.
        if (!forceUpdate) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(config.fontFace);
        }
    }

    /**
     * Prepares native and interstitial ads and disables BaseApplication.openAds when one has been
     * set. It then starts AdConfigLoader with a SplashCallback bound to this screen.
     */
    public final void initServices(){
        NativeAdManager.getInstance().prepareAd(this);
        InterstitialManager.getInstance().prepareInterstitial(this);
        if (BaseApplication.openAds!=null) {
            BaseApplication.openAds.setEnabled(false);
        }
        new AdConfigLoader(this,new SplashCallback(this));
    }

    /**
     * Called by AdConfigLoader once the ad config and categories are loaded.
     */
    public void startApp(){
        checkPermissionsAndProceed();
    }

    /**
     * Drives SplashTimerTask once a second. checkPermissionsAndProceed cancels any earlier timer
     * before creating a new one, so repeated calls leave one running from here.
     */
    public Timer retryTimer;
    @Override
    public void onBackPressed() {
        // back presses are ignored on the splash screen
    }

    /**
     * Both storage permissions are checked and requested together.
     */
    public String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public AppInfoBaseBinding binding;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. Running checkPermissionsAndProceed again re-checks
        // every permission, so a partial grant leads to a new request.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            checkPermissionsAndProceed();
        }
    }

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not compare it.
     */
    public static final int
            DEFAULT_CODE = 0;

    public void checkPermissionsAndProceed(){
        boolean permissionsAllowed=true;
        // Stops at the first permission that is not granted.
        for(String p:permissions){
            if(androidx.core.content.ContextCompat.checkSelfPermission(this,p)!=PackageManager.PERMISSION_GRANTED){
                permissionsAllowed=false;
                break;
            }
        }
        if(permissionsAllowed){
            // When shouldSkipInterstitial is true, MainActivity opens at once and the splash
            // finishes. Otherwise the timer task first runs after 1000 ms and then every 1000 ms.
            if(InterstitialManager.getInstance().shouldSkipInterstitial()){
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                if(retryTimer!=null){
                    retryTimer.cancel();
                    retryTimer=null;
                }
                retryTimer=new Timer();
                retryTimer.scheduleAtFixedRate(new SplashTimerTask(this),1000,1000);
            }
        }else{
            ActivityCompat.requestPermissions(this,permissions,DEFAULT_CODE);
        }
    }

}
