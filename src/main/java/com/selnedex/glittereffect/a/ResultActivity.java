/*
 * Shows a saved image given by the "path" extra, together with its location text, a native ad area
 * and share and home buttons. Each control is sized from config.screenWidth and
 * config.screenHeight against a 720x1280 reference. When the intent carries a "type" extra, the
 * home button is hidden and setAdOnBack gets false; otherwise it gets true. The two button
 * listeners each receive this activity.
 */
package com.selnedex.glittereffect.a;

import app.util.FileUtils;
import app.ads.NativeAdManager;
import app.capture.ImageLoader;
import app.databinding.ShareBaseBinding;
import app.listeners.ResultHomeClickListener;
import app.listeners.ResultShareClickListener;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import core.common.ui.base.screen.activity.BaseActivity;

import com.selnedex.glittereffect.R;

import androidx.databinding.DataBindingUtil;

public class ResultActivity extends BaseActivity {

    public String filePath;
    public ShareBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_result);

        // getExtras() is used without a null check, so the intent must carry extras with "path".
        filePath=getIntent().getExtras().getString("path");
        ImageLoader.getInstance().loadImage(this,filePath,binding.imageView);

        if(getIntent().hasExtra("type")) {
            binding.homeButton.setVisibility(View.GONE);
            setAdOnBack(false);
        }else{
            setAdOnBack(true);
        }

        // Only the last 36 characters of the path follow the prefix. For a 50-character path that
        // is characters 14 to 49.
        binding.locationText.setText("Saved at: ..."+ filePath.substring(filePath.length() - 36));
        scaleTextSize(binding.locationText,25);


        // The ad frame is 450/1280 of the screen height, e.g. 675 px on a 1920-high screen, with
        // equal padding of 5/720 of the width on all sides.
        LinearLayout.LayoutParams adlp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,450*config.screenHeight/1280);
        binding.adFrame.setLayoutParams(adlp);
        int adpadd=5*config.screenWidth/720;
        binding.adFrame.setPadding(adpadd,adpadd,adpadd,adpadd);
        // When populateNativeAd returns false, showNativeImage fills the same frame instead.
        if(!NativeAdManager.getInstance().populateNativeAd(this,binding.adFrame)){
            NativeAdManager.getInstance().showNativeImage(this,binding.adFrame);
        }

        LinearLayout.LayoutParams txtlp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtlp.bottomMargin =20*config.screenHeight/1280;
        txtlp.topMargin =10*config.screenHeight/1280;
        txtlp.leftMargin=txtlp.rightMargin=10*config.screenWidth/720;
        binding.locationText.setLayoutParams(txtlp);

        // Weight 1.0 with MATCH_PARENT lets the image take the space left by its fixed-size
        // siblings.
        LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        flp.topMargin = flp.bottomMargin = flp.rightMargin = flp.leftMargin = 10 * config.screenWidth / 720;
        binding.imageView.setLayoutParams(flp);

        // Both toolbar buttons are squares 50/1280 of the screen height, e.g. 75 px on a 1920-high
        // screen.
        int bsize=50*config.screenHeight/1280;
        FrameLayout.LayoutParams shareLp = new FrameLayout.LayoutParams(bsize,bsize, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        shareLp.rightMargin=15*config.screenWidth/720;
        binding.shareButton.setLayoutParams(shareLp);

        FrameLayout.LayoutParams homeLp=new FrameLayout.LayoutParams(bsize,bsize, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        homeLp.rightMargin=FileUtils.scaleValue(config.screenWidth,35,720,bsize);
        binding.homeButton.setLayoutParams(homeLp);


        binding.homeButton.setOnClickListener(new ResultHomeClickListener(this));
        binding.shareButton.setOnClickListener(new ResultShareClickListener(this));
        binding.toolbar.setJazzyBarListener(this::onBackPressed);
    }

}
