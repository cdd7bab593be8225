package com.selnedex.glittereffect.a;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.editor.AppConfig;
import app.databinding.AdsBinding;
import app.listeners.AdsBackClickListener;

import com.selnedex.glittereffect.R;

import app.ads.ActivityStoreClickListener;
import app.ads.InterstitialManager;
import app.capture.ImageLoader;

public class AdsActivity extends AppCompatActivity {
     public AppConfig config;
     public AdsBinding binding;
     
    public AdsActivity() {
        this.config = AppConfig.getInstance();
    }
    
    @Override
    public void onBackPressed() {
        AdsExitHandler.exit();
    }
    
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsExitHandler.enter(this);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_ads);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The button is sized from a 720-pixel-wide reference, so a screenWidth of 1080 gives 1080 *
        // 60 / 720 = 90 pixels, used for both sides.
        int closeSize = this.config.screenWidth * 60 / 720;
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.RIGHT);
        this.binding.closeImage.setLayoutParams(closeParams);
        InterstitialManager interstitial = InterstitialManager.getInstance();
        ImageView promoImage = this.binding.promoImage;
        if (interstitial.settings.interstitialAds.size() > 0) {
            // The entry showLocalAd checked is shown; the index then moves on for the next ad.
            int index = interstitial.settings.interstitialAdIndex;
            interstitial.advanceAdIndex();
            // A failure loading the promo only leaves the promo image without an icon or click
            // handler, because the back listener below is still attached.
            try {
                ImageLoader.getInstance().loadImage(this, interstitial.settings.interstitialAds.get(index).image, promoImage);
                promoImage.setOnClickListener(new ActivityStoreClickListener(interstitial, index, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.binding.closeImage.setOnClickListener(new AdsBackClickListener(this));
    }
}
