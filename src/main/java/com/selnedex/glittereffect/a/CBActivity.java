package com.selnedex.glittereffect.a;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.util.FileUtils;
import app.editor.CodecUtils;
import app.databinding.EditorBinding;
import app.dialog.DownloadDialog;
import app.dialog.LoaderDialog;
import app.main.listeners.EffectFragment;
import app.main.listeners.GlitterView;
import app.listeners.CBAssetDownloadCallback;
import app.listeners.CBOverlayDownloadCallback;
import app.listeners.CBPageChangeListener;
import app.listeners.CBBackgroundDownloadCallback;
import app.listeners.CbFlipHorizontalClickListener;
import app.listeners.CbSaveClickListener;
import app.listeners.CbFlipVerticalClickListener;
import app.model.Category;
import app.model.NamedItem;
import app.glitter.editor.sticker.drawable.BitmapDrawableWrapper;

import core.common.ui.base.screen.activity.BaseActivity;

import com.selnedex.glittereffect.R;

import app.capture.AssetDownloadTask;
import engine.photo.editor.core.lib.effect.load.EffectConfigFactory;
import engine.photo.editor.core.lib.effect.process.EffectConfig;
import engine.photo.editor.core.lib.effect.process.EffectProcessor;
import app.capture.BlurProcessor;
import app.capture.FileDownloadTask;
import app.support.PagerFragmentAdapter;
import app.gesture.ZoomImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * This is the editor screen. photoBitmap is the photo, cutOutBitmap is the mask scaled to the
 * photo's size, currentBitmap is the masked effect layer, and backgroundBitmap is the background that
 * the blur slider works on.
 */
public class CBActivity extends BaseActivity implements GlitterView {
    public DownloadDialog loadingHelper;
    public LoaderDialog saveLoader;
     public EditorBinding binding;
     public NamedItem selectedItem;
     public EffectConfig effectSpec;
     public Bitmap photoBitmap;
     public Bitmap currentBitmap;
     public Bitmap backgroundBitmap;
     public Bitmap cutOutBitmap;
     public ArrayList<Category> tabs = new ArrayList<>();
     public EffectProcessor effectProcessor;


   
     public String backgroundName;
     public String stickerName;
     public ZoomImageView previewView;

    @Override
    public void showBackground( String url) {
        // "None" opens the media picker with request 24. onActivityResult then sends the picked
        // file through CropActivity with request 25.
        if (url.equals("None")) {
            config.editMode = 24;
            Intent intent = new Intent(this, MediaActivity.class);
            this.startActivityForResult(intent, config.editMode);
        } else {
            this.backgroundName = url;
            this.loadBackground();
        }
    }
    
    // Sub-routine for file download (background)
    public final void loadBackground() {
        // The download is cached under the background directory by name without extension. If it
        // is already there, it is decoded locally, and otherwise it is downloaded and
        // CBBackgroundDownloadCallback handles the result.
        String existingPath = config.getBackDir(CBActivity.this) + File.separator + config.stripExtension(backgroundName);
        if (FileUtils.exists(existingPath)) {
            Bitmap background = BitmapFactory.decodeFile(existingPath);
            backgroundBitmap = background;
            previewView.setOverlay(background);
        } else {
            loadingHelper.startDownload();
            new FileDownloadTask(CBActivity.this, backgroundName, existingPath, new CBBackgroundDownloadCallback(this));
        }
    }
    
    // Sub-routine for file download (sticker)
    public final void loadSticker() {
        // This uses the same cache-or-download rule as the background, but in the sticker
        // directory, with CBOverlayDownloadCallback.
        String stickerPath = config.getStickerDir(CBActivity.this) + File.separator + config.stripExtension(stickerName);
        if (FileUtils.exists(stickerPath)) {
            Bitmap sticker = BitmapFactory.decodeFile(stickerPath);
            BitmapDrawable image = new BitmapDrawable(sticker);
            binding.stickerView.addSticker(new BitmapDrawableWrapper(image));
        } else {
            loadingHelper.startDownload();
            new FileDownloadTask(CBActivity.this, stickerName, stickerPath, new CBOverlayDownloadCallback(this));
        }
    }

    // Flip the image (horizontal/vertical)
    public final void flipImages(boolean vertical) {
        // All three bitmaps are mirrored with the same matrix so the mask and the effect layer
        // stay aligned with the photo.
        Bitmap photo = photoBitmap;
        Bitmap cutOut = cutOutBitmap;
        Bitmap effect = currentBitmap;
        Matrix matrix = new Matrix();
        if (vertical) {
            matrix.preScale(1f, -1f);
        } else {
            matrix.preScale(-1f, 1f);
        }
        photoBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(),
                photo.getHeight(), matrix, false);
        cutOutBitmap = Bitmap.createBitmap(cutOut, 0, 0, cutOut.getWidth(),
                cutOut.getHeight(), matrix, false);
        currentBitmap = Bitmap.createBitmap(effect, 0, 0, effect.getWidth(),
                effect.getHeight(), matrix, false);

        // Rescale both layers so the longer side fits the preview
        ZoomImageView preview = previewView;
        int size = preview.size;
        // The longer side is set to size, and the ratio is taken from cutOutBitmap. For example,
        // 600x800 with a size of 700 gives 600 * 700 / 800 = 525 by 700, and the integer division
        // truncates.
        if (currentBitmap.getHeight() > currentBitmap.getWidth()) {
            int scaledWidth = cutOutBitmap.getWidth() * size / cutOutBitmap.getHeight();
            preview.bitmap = Bitmap.createScaledBitmap(cutOutBitmap, scaledWidth, size, false);
            preview.scaledBitmap = Bitmap.createScaledBitmap(currentBitmap, scaledWidth, size, false);
        } else {
            int scaledHeight = cutOutBitmap.getHeight() * size / cutOutBitmap.getWidth();
            preview.bitmap = Bitmap.createScaledBitmap(cutOutBitmap, size, scaledHeight, false);
            preview.scaledBitmap = Bitmap.createScaledBitmap(currentBitmap, size, scaledHeight, false);
        }
        preview.invalidate();
    }
    
    // Apply the selected effect to the photo
    public final void applyEffect() {
        boolean filesReady = true;
        String[] fileNames = effectSpec.assetFiles;

        // A null fileNames means the effect needs no downloaded files, so it is applied at
        // once.
        if (fileNames != null) {
            filesReady = false;
            for (int i = 0; i < fileNames.length; i++) {
                String name = fileNames[i];
                filesReady = FileUtils.exists(config.getFilterDir(CBActivity.this) + File.separator + name);
                // every required file has to be present
                if (!filesReady)
                    break;
            }
        }

        if (filesReady) {
            loadingHelper.dismissDialog();

            effectSpec = EffectConfigFactory.create(selectedItem.name);
            effectProcessor.reset();
            effectProcessor.setImage(photoBitmap);
            effectProcessor.setConfig(effectSpec);

            Bitmap processedImage = effectProcessor.render();
            int resizedWidth = photoBitmap.getWidth();
            int resizedHeight = photoBitmap.getHeight();
            // The processed output is scaled back to the photo's size so it matches cutOutBitmap
            // pixel for pixel, because onCreate scaled cutOutBitmap to that size.
            currentBitmap = Bitmap.createScaledBitmap(processedImage, resizedWidth, resizedHeight, false);

            Bitmap resultBitmap = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // The order matters here. The effect is drawn first as the destination, then the mask
            // is drawn with DST_IN, which keeps effect pixels only where the mask has alpha.
            // Swapping the draws would keep mask colours instead.
            canvas.drawBitmap(currentBitmap, 0, 0, null);
            canvas.drawBitmap(cutOutBitmap, 0, 0, paint);

            currentBitmap = resultBitmap;
            ZoomImageView preview = previewView;
            // The effect layer takes the photo layer's size (fitted to the height at first, to the
            // longer side after flipImages), so the two stay aligned, landscape photos too.
            preview.scaledBitmap = Bitmap.createScaledBitmap(resultBitmap, preview.bitmap.getWidth(), preview.bitmap.getHeight(), false);
            // The alpha is reset to full so that a value left by setFilterOpacity does not carry over into
            // a new effect.
            preview.paint.setAlpha(255);
            preview.invalidate();
        } else {
            loadingHelper.showGifLoader();
            new AssetDownloadTask(CBActivity.this, fileNames, new CBAssetDownloadCallback(this));

        }
    }

    @Override
    public void showBorder( String url) {
    }
    
    @Override
    public void showSticker( String url) {
        stickerName = url;
        loadSticker();
    }
    
    @Override
    public void showPreset( NamedItem selectedItem) {
        this.selectedItem = selectedItem;
        effectSpec = EffectConfigFactory.create(selectedItem.name);
        applyEffect();
    }
    
    @Override
    public void addTextSticker( Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        binding.stickerView.addSticker(new BitmapDrawableWrapper(drawable));
    }
    
    @Override
    public void setFilterOpacity(int opacity)  {
        ZoomImageView preview = previewView;
        // Paint alpha runs from 0 (transparent) to 255 (opaque) and affects only the effect layer.
        preview.paint.setAlpha(opacity);
        preview.invalidate();
    }
    
    @Override
    public void setGlitterSize(int size)  {
    }
    
    @Override
    public void setGlitter(Category category)  {
    }
    
    @Override
    public void clearGlitter()  {
    }
    
    @Override
    public void setEraserSize(int size) {
    }
    
    @Override
    public void setLayerOpacity(int opacity)  {
    }
    
    @Override
    public void setBlur(int progress)  {
        // Nothing happens until a background is loaded. The slider value progress maps to a blur radius
        // of progress + 1, so 0 gives 1.
        if (backgroundBitmap != null) {
            BlurProcessor processor = new BlurProcessor(this);
            processor.blurRadius = progress + 1;
            Bitmap blurred = processor.blur(backgroundBitmap);
            previewView.setOverlay(blurred);
        }
    }
    
    @Override
    public void setXfermode(PorterDuffXfermode porterDuffXfermode) {
    }
    
    @Override
    public void loadImage( String imagePath) {
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // editMode is reset to 4 on every result. Only the matching request and result pairs
        // (24 from the picker, 25 from the crop) are acted on.
        config.editMode = 4;
        if (requestCode == 24 && resultCode == 24) {
            Bundle extras = data.getExtras();
            String path = extras.getString("path");
            config.editMode = 25;
            Intent cropActivityIntent = new Intent(this, CropActivity.class);
            cropActivityIntent.putExtra("path", path);
            startActivityForResult(cropActivityIntent, 25);
        } else if(requestCode == 25 && resultCode == 25){
            // The cropped picture comes back through config.photo and becomes the new
            // background.
            Bitmap bitmap = config.photo;
            backgroundBitmap = bitmap;
            previewView.setOverlay(bitmap);
        }
    }
    
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_cb);
        saveLoader = new LoaderDialog(this);

        loadingHelper = new DownloadDialog(CBActivity.this);
        this.setAdOnBack(false);
        this.showBanner(this.binding.adFrame);
        // config.photo is read before it is scaled, so currentBitmap and the preview start
        // from its original size.
        cutOutBitmap = config.photo;
        String imagePath = getIntent().getExtras().getString("path");
        photoBitmap = BitmapFactory.decodeFile(imagePath);
        // The preview is 710/720 of screenWidth, so 720 gives 710 and 1080 gives 1065.
        int imageViewWidth = config.screenWidth * 710 / 720;
        currentBitmap = cutOutBitmap;
        previewView = new ZoomImageView(this, cutOutBitmap, imageViewWidth);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(imageViewWidth, imageViewWidth, Gravity.CENTER_HORIZONTAL);
        imageViewParams.topMargin = config.screenHeight * 5 / 1280;
        binding.mainFrame.setLayoutParams(imageViewParams);
        binding.addview.addView(previewView);
        // This must run after the photo is decoded, because the mask takes the photo's exact width
        // and height for the DST_IN pass in applyEffect.
        cutOutBitmap = Bitmap.createScaledBitmap(cutOutBitmap, photoBitmap.getWidth(), photoBitmap.getHeight(), false);
        effectProcessor = new EffectProcessor(this);
        binding.save.setOnClickListener(new CbSaveClickListener(this));
        String path = CodecUtils.buildPath(config.cacheName, config.backDirName);
        // The first background name is built from the first backCategories entry, which must exist,
        // plus "1" and ".png".
        backgroundName = FileUtils.finishPath(FileUtils.startPath(path), config.backCategories.get(0).name, "1", ".png");
        loadBackground();
        // The tab order here is the pager order, and each type code reaches its EffectFragment as
        // the "type" argument.
        FileUtils.addCategory("Background", 4, tabs);
        FileUtils.addCategory("Filter", 2, tabs);
        FileUtils.addCategory("Sticker", 8, tabs);
        tabs.add(new Category("Text", 9));
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
        int i = 0;
        while (true) {
            if (i >= tabs.size()) {
                break;
            }
            Bundle tabData = new Bundle();
            tabData.putInt("type", tabs.get(i).count);
            EffectFragment tabFragment = new EffectFragment();
            String tabTitle = tabs.get(i).name;
            tabFragment.glitterView = this;
            tabFragment.setArguments(tabData);
            pagerAdapter.fragments.add(tabFragment);
            pagerAdapter.titles.add(tabTitle);
            i++;
        }
        binding.viewPager.setAdapter(pagerAdapter);
        // The limit is set to the tab count so every fragment stays alive and keeps its state
        // while paging.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
        this.styleTabs(this.binding.tabLayout);
        this.binding.viewPager.setOnPageChangeListener(new CBPageChangeListener(this));
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.topMargin = config.screenHeight * 5 / 1280;
        binding.bottomLinear.setLayoutParams(bottomParams);
        int saveSize = config.screenHeight * 70 / 1280;
        FrameLayout.LayoutParams saveParams = new FrameLayout.LayoutParams(saveSize, saveSize, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        saveParams.rightMargin = config.screenWidth * 5 / 720;
        binding.save.setLayoutParams(saveParams);
        int flipSize = this.config.screenHeight * 70 / 1280;
        LinearLayout.LayoutParams flipParams = new LinearLayout.LayoutParams(flipSize, flipSize);
        flipParams.leftMargin = this.config.screenWidth * 5 / 720;
        flipParams.rightMargin = this.config.screenWidth * 5 / 720;
        this.binding.fliph.setLayoutParams(flipParams);
        this.binding.flipv.setLayoutParams(flipParams);
        this.binding.flipv.setOnClickListener(new CbFlipVerticalClickListener(this));
        this.binding.fliph.setOnClickListener(new CbFlipHorizontalClickListener(this));
        this.binding.toolbar.setJazzyBarListener(this::onBackPressed);
    }
}
