/*
 * Shows one decoded picture in a crop view so the user can crop, rotate or flip it before
 * confirming. The source comes from the intent: in editMode 15, the first entry of the "images"
 * list; otherwise, the "path" extra. Buttons are sized from the screen dimensions and wired to
 * their click listeners. config.editMode then chooses between a scrollable list of aspect ratios
 * and a fixed square crop. flipImage swaps in a mirrored copy of sourceBitmap and hands it to the
 * crop view.
 */
package com.selnedex.glittereffect.a;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.media.adapter.AspectRatioAdapter;
import app.databinding.CropBinding;
import app.dialog.LoaderDialog;
import app.listeners.CropFlipVerticalClickListener;
import app.listeners.CropFlipHorizontalClickListener;
import app.listeners.CropDoneClickListener;
import app.listeners.CropRotateClickListener;
import app.listeners.CropSelectionCallback;
import app.image.bitmap.decode.BitmapDecoder;

import core.common.ui.base.screen.activity.BaseActivity;

import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.v.crop.CropImageView;

import java.util.ArrayList;

public class CropActivity extends BaseActivity {
    public CropBinding binding;
    /**
     * Filled only in editMode 15; only its first path is decoded here, so an empty list throws in
     * onCreate.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public  ArrayList<String> aspectRatios = new ArrayList<>();

    /**
     * The picture currently in the crop view. Each flip replaces it, so flips build on one
     * another.
     */
    public  Bitmap sourceBitmap;

    
    /**
     * A scale of -1 on x mirrors left to right and -1 on y mirrors top to bottom. Flipping twice
     * on the same axis restores the original orientation.
     */
    public final void flipImage(boolean vertical) {
        Bitmap baseImage = sourceBitmap;
        Matrix matrix = new Matrix();
        if (vertical) {
            matrix.preScale(1f, -1f);
        } else {
            matrix.preScale(-1f, 1f);
        }
        // With filter set to true, the copy is filtered while it is drawn, but a pure flip keeps
        // the same width and height.
        sourceBitmap = Bitmap.createBitmap(baseImage, 0, 0, baseImage.getWidth(),
                baseImage.getHeight(), matrix, true);
        binding.cropView.setImageBitmap(sourceBitmap);
    }


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_crop);
        new LoaderDialog(this);
        this.setAdOnBack(false);
        this.showBanner(this.binding.adFrame);
        // Mode 15 expects a string list under "images"; every other mode expects a single "path"
        // string in the extras.
        if (this.config.editMode == 15) {
            this.imagePaths = this.getIntent().getStringArrayListExtra("images");
            this.sourceBitmap = BitmapDecoder.decodeBitmap(this.imagePaths.get(0));
        } else {
            String filePath = this.getIntent().getExtras().getString("path");
            this.sourceBitmap = BitmapDecoder.decodeBitmap(filePath);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins use a 1280-pixel-high reference, so a screenHeight of 1920 gives 1920 * 5 / 1280
        // = 7 pixels after truncation.
        layoutParams.bottomMargin = this.config.screenHeight * 5 / 1280;
        binding.recyclerView.setLayoutParams(layoutParams);
        // Square buttons use the same reference: 1920 * 70 / 1280 = 105 pixels per side.
        int buttonSize = this.config.screenHeight * 70 / 1280;
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        buttonParams.rightMargin = this.config.screenWidth * 5 / 720;
        binding.done.setLayoutParams(buttonParams);
        LinearLayout.LayoutParams sideButtonParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        // The rotate and both flip buttons share this one params object, so changing it later
        // affects all three.
        sideButtonParams.leftMargin = sideButtonParams.rightMargin = this.config.screenWidth * 5 / 720;
        binding.rotate.setLayoutParams(sideButtonParams);
        binding.fliph.setLayoutParams(sideButtonParams);
        binding.flipv.setLayoutParams(sideButtonParams);
        // Without an ad size, the ad frame keeps its layout height.
        if (this.config.adSize != null) {
            int adHeight = this.config.adSize.getHeightInPixels(this);
            LinearLayout.LayoutParams adFrameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adHeight);
            this.binding.adFrame.setLayoutParams(adFrameParams);
        }

        this.binding.cropView.setImageBitmap(this.sourceBitmap);
        this.binding.done.setOnClickListener(new CropDoneClickListener(this));
        this.binding.rotate.setOnClickListener(new CropRotateClickListener(this));
        this.binding.flipv.setOnClickListener(new CropFlipVerticalClickListener(this));
        this.binding.fliph.setOnClickListener(new CropFlipHorizontalClickListener(this));
        int mode = this.config.editMode;
        // Modes 15, 16, 21 and 25 get a locked 1:1 crop. CBActivity opens this screen in mode 25,
        // so a background crop is always square. Every other mode gets twelve ratio choices, with
        // "Free" first.
        if (mode != 16 && mode != 21 && mode != 15 && mode != 25) {
            this.aspectRatios = new ArrayList<>();
            this.aspectRatios.add("Free");
            this.aspectRatios.add("1:1");
            this.aspectRatios.add("3:2");
            this.aspectRatios.add("3:4");
            this.aspectRatios.add("4:3");
            this.aspectRatios.add("4:5");
            this.aspectRatios.add("5:3");
            this.aspectRatios.add("5:4");
            this.aspectRatios.add("6:5");
            this.aspectRatios.add("9:16");
            this.aspectRatios.add("11:8");
            this.aspectRatios.add("16:9");
            AspectRatioAdapter adapter = new AspectRatioAdapter(this, this.aspectRatios, new CropSelectionCallback(this));
            this.binding.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
            this.binding.recyclerView.setAdapter(adapter);
        } else {
            // The ratio list is hidden because the square ratio cannot be changed in these modes.
            this.binding.recyclerView.setVisibility(View.GONE);
            this.binding.cropView.setFixedAspectRatio(true);
            CropImageView cropView = this.binding.cropView;
            cropView.cropWindowView.setAspectRatioX(1);
            cropView.cropWindowView.setAspectRatioY(1);
            cropView.setFixedAspectRatio(true);
        }

        this.binding.toolbar.setJazzyBarListener(this::onBackPressed);
    }
}
