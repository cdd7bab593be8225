package com.selnedex.glittereffect.a;

import android.app.Activity;
import android.os.Bundle;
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
     public AppConfig settings;
     public AdsBinding binding;
     
    public AdsActivity() {
        this.settings = AppConfig.getInstance();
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
        Activity activity = this;
        // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the screen stays on while
        // this page is shown.
        activity.getWindow().addFlags(128);
        InterstitialManager manager = InterstitialManager.getInstance();
        // The button is sized from a 720-pixel-wide reference, so a cropWidth of 1080 gives 1080 *
        // 60 / 720 = 90 pixels, used for both sides.
        int imageHeight = this.settings.cropWidth * 60 / 720;
        // Gravity 53 is Gravity.TOP | Gravity.RIGHT (48 + 5), which pins the square to the
        // top-right corner.
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(imageHeight, imageHeight, 53);
        this.binding.closeImage.setLayoutParams(imageParams);
        InterstitialManager interstitial = InterstitialManager.getInstance();
        ImageView promoImage = this.binding.promoImage;
        if (interstitial.settings.backgroundList.size() > 0) {
            // The entry showLocalAd checked is shown; the index then moves on for the next ad.
            int index = interstitial.settings.backgroundIndex;
            interstitial.advanceAdIndex();
            // A failure loading the promo only leaves the second image without an icon or click
            // handler, because the back listener below is still attached.
            try {
                ImageLoader.getInstance().loadImage(this, interstitial.settings.backgroundList.get(index).title, promoImage);
                promoImage.setOnClickListener(new ActivityStoreClickListener(interstitial, index, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.binding.closeImage.setOnClickListener(new AdsBackClickListener(this));
    }
}
