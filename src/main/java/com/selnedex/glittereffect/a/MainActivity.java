/*
 * Builds the home menu. onCreate sets up the banner, sends consent metadata to Unity Ads and
 * initializes it, then labels the twelve menu tiles and gives each its own click listener holding
 * this activity. onResume shows an image banner each time the screen returns. Back opens a
 * rate-or-exit dialog instead of closing at once.
 */
package com.selnedex.glittereffect.a;

import app.databinding.MenuBaseBinding;
import app.listeners.MainActivityFinishListener;
import app.listeners.MainBackgroundClickListener;
import app.listeners.MainBlendClickListener;
import app.listeners.MainFrameClickListener;
import app.listeners.MainGlitterClickListener;
import app.listeners.MainMarketClickListener;
import app.listeners.MainMosaicClickListener;
import app.listeners.MainNoopDialogListener;
import app.listeners.MainOpenMyClickListener;
import app.listeners.MainProfileBorderClickListener;
import app.listeners.MainRateClickListener;
import app.listeners.MainShareClickListener;
import app.listeners.MainWingClickListener;
import app.listeners.ShapeClickListener;
import app.listeners.SpiralButtonListener;
import app.ads.AdConfigHolder;
import app.ads.AdsManager;
import app.ads.UnityInitListener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.common.ui.base.screen.activity.BaseActivity;

import com.selnedex.glittereffect.R;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

public class MainActivity extends BaseActivity {

    public MenuBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_main);
        setAdOnBack(true);
        showBanner(binding.adFrame);

        // A new holder is made on each onCreate; its config supplies the Unity game ID, and the
        // holder itself goes to the init listener.
        AdConfigHolder adConfig = new AdConfigHolder();

        // Both MetaData objects are committed before initialize, so the privacy mode and
        // non-behavioral flag are in place when the SDK starts. Any exception is printed, and the
        // menu still finishes its setup.
        try {
            MetaData privacyData = new MetaData(this);
            privacyData.set("privacy.mode", "mixed");
            privacyData.commit();
            MetaData userData = new MetaData(this);
            userData.set("user.nonbehavioral", false);
            userData.commit();
            UnityAds.initialize(this, adConfig.config.unityGameId, new UnityInitListener(adConfig));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each tile gets an icon and a label here; the click listeners follow separately below.
        binding.glitter.setContent(R.drawable.ic_glitter,"Glitter");
        binding.cb.setContent(R.drawable.ic_background,"Background");
        binding.border.setContent(R.drawable.ic_profile,"Profile Border");
        binding.frame.setContent(R.drawable.ic_frame,"Frame");
        binding.shape.setContent(R.drawable.ic_shape,"Shape");
        binding.spiral.setContent(R.drawable.ic_spiral,"Spiral");
        binding.wing.setContent(R.drawable.ic_wings,"Wing");
        binding.mosaic.setContent(R.drawable.ic_mosaic,"Mosaic");
        binding.blend.setContent(R.drawable.ic_blend,"Blend");
        binding.my.setContent(R.drawable.ic_saved,"My Created");
        binding.share.setContent(R.drawable.icon_share,"Share");
        binding.rate.setContent(R.drawable.icon_rate,"Rate");


        int adWidth = config.screenWidth;
        // The banner keeps a 720 to 120 ratio to screen width, so 720 gives 120 and 1080 gives
        // 180.
        int adHeight = adWidth * 120 / 720;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(adWidth, adHeight);
        binding.adBanner.setLayoutParams(params);


        binding.glitter.setOnClickListener(new MainGlitterClickListener(MainActivity.this));
        binding.cb.setOnClickListener(new MainBackgroundClickListener(MainActivity.this));
        binding.border.setOnClickListener(new MainProfileBorderClickListener(MainActivity.this));
        binding.frame.setOnClickListener(new MainFrameClickListener(MainActivity.this));
        binding.shape.setOnClickListener(new ShapeClickListener(MainActivity.this));
        binding.spiral.setOnClickListener(new SpiralButtonListener(MainActivity.this));
        binding.wing.setOnClickListener(new MainWingClickListener(MainActivity.this));
        binding.mosaic.setOnClickListener(new MainMosaicClickListener(MainActivity.this));
        binding.blend.setOnClickListener(new MainBlendClickListener(MainActivity.this));
        binding.my.setOnClickListener(new MainOpenMyClickListener(MainActivity.this));
        binding.share.setOnClickListener(new MainShareClickListener(MainActivity.this));
        binding.rate.setOnClickListener(new MainRateClickListener(MainActivity.this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the banner is requested again after
        // returning from another screen.
        AdsManager.getInstance().showImageBanner(MainActivity.this, binding.adBanner);
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        // Being cancelable, the dialog can be dismissed with back or an outside tap, with the same
        // effect as Later.
        builder.setCancelable(true);
        builder.setMessage("Enjoy my app?\nThen please give 5 star rating and support me.\n\n- Jordan Miller");
        builder.setPositiveButton("Rate", new MainMarketClickListener(MainActivity.this));
        builder.setNegativeButton("Later", MainNoopDialogListener.INSTANCE);
        // Rate goes to the market listener, Later to a shared no-op listener, and Exit to a
        // listener that finishes this activity.
        builder.setNeutralButton("Exit", new MainActivityFinishListener(MainActivity.this));

        AlertDialog dialog = builder.create();
        // show must come before the lookups below, because AlertDialog builds its message view and
        // buttons only then; before it, findViewById and getButton give null.
        dialog.show();
        TextView textView = dialog.findViewById(android.R.id.message);
        // The message and all three buttons get config.fontFace so the dialog matches the app
        // font.
        textView.setTypeface(config.fontFace);
        Button laterButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        laterButton.setTypeface(config.fontFace);
        Button rateButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        rateButton.setTypeface(config.fontFace);
        Button exitButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        exitButton.setTypeface(config.fontFace);

    }
}
