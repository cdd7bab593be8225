package com.selnedex.glittereffect.a;

import app.listeners.DeActivityHideListener;
import app.listeners.DeActivityResultListener;
import app.listeners.DEActivityToggleListener;
import app.listeners.DEPageChangeListener;
import app.listeners.DEPickerClickListener;
import app.listeners.DEStartClickListener;
import app.listeners.DeStateCallback;
import app.dialog.DownloadDialog;
import app.dialog.LoaderDialog;
import app.databinding.EditorBinding;
import app.main.listeners.EffectFragment;
import app.main.listeners.GlitterView;
import app.model.Category;
import app.model.NamedItem;
import app.glitter.editor.sticker.drawable.BitmapDrawableWrapper;
import app.editor.AppConfig;
import app.editor.CodecUtils;
import app.util.FileUtils;
import app.image.bitmap.decode.BitmapDecoder;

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

import core.common.ui.base.screen.activity.BaseActivity;

import com.selnedex.glittereffect.R;

import app.support.PagerFragmentAdapter;
import app.capture.AssetDownloadTask;
import engine.photo.editor.core.lib.effect.load.EffectConfigFactory;
import engine.photo.editor.core.lib.effect.process.EffectConfig;
import engine.photo.editor.core.lib.effect.process.EffectProcessor;
import app.capture.BlurProcessor;
import app.capture.FileDownloadTask;
import app.gesture.DualLayerZoomView;

import java.io.File;
import java.util.ArrayList;

/**
 * Editor screen that previews blends, effect presets, background blur and stickers in a square
 * BlendView. Several GlitterView callbacks do nothing here.
 */
public class DEActivity extends BaseActivity implements GlitterView {
    public static final int defaultIndex = 0;
    public EditorBinding binding;
    public LoaderDialog bitmapLoader;
    public DownloadDialog progressDialog;
    public ArrayList<Category> tabs = new ArrayList<>();
    public NamedItem selectedItem;
    public Bitmap originalBitmap, photoBitmap, decodedBitmap, resultBitmap;
    public EffectConfig effectInfo;
    public DualLayerZoomView previewView;
    public EffectProcessor effectProcessor;
    public String currentFrame, overlayName, imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_cb);

            bitmapLoader = new LoaderDialog(this);
            progressDialog = new DownloadDialog(this);

            setAdOnBack(false);
            showBanner(binding.adFrame);

            imagePath = getIntent().getExtras().getString("path");
            originalBitmap = appConfig.photo;
            photoBitmap = BitmapDecoder.decodeBitmap(imagePath);

            // The preview side is 710/720 of screenWidth, so a screenWidth of 1080 gives 1080*710/720
            // = 1065. The multiply comes before the divide so integer math keeps precision.
            int side = appConfig.screenWidth * 710 / 720;
            // resultBitmap starts as the same bitmap as originalBitmap, so flipImage has something
            // to flip before any preset is applied.
            resultBitmap = originalBitmap;
            previewView = new DualLayerZoomView(this, originalBitmap, side);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(side, side, Gravity.CENTER_HORIZONTAL);
            // Margins scale from a 1280-high design, so a screenHeight of 1920 gives 1920*5/1280 = 7
            // px.
            params.topMargin = appConfig.screenHeight * 5 / 1280;
            binding.mainFrame.setLayoutParams(params);
            binding.addview.addView(previewView);

            effectProcessor = new EffectProcessor(this);

            binding.save.setOnClickListener(new DEPickerClickListener(this));

            AppConfig config = appConfig;
            // overlayName must be set before loadPreviewImage runs, because that method builds its
            // file path from it.
            overlayName = FileUtils.finishPath(FileUtils.startPath(CodecUtils.buildPath(config.cacheName, config.backDirName)), appConfig.backCategories.get(0).name, "1", ".png");
            loadPreviewImage();

            // The order of these calls fixes the page order. Each Category's type reaches its
            // fragment under the "type" key.
            FileUtils.addCategory("Blend", 21, tabs);
            FileUtils.addCategory("Filter", 2, tabs);
            FileUtils.addCategory("Sticker", 8, tabs);
            tabs.add(new Category("Text", 9));

            PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager());

            // There is one EffectFragment per tab, and each is linked back to this activity so its
            // choices arrive through the GlitterView callbacks.
            for (int i = 0; i < tabs.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", tabs.get(i).count);
                EffectFragment stickerFragment = new EffectFragment();
                stickerFragment.glitterView = this;
                stickerFragment.setArguments(bundle);
                String title = tabs.get(i).name;
                adapter.fragments.add(stickerFragment);
                adapter.titles.add(title);
            }
            binding.viewPager.setAdapter(adapter);
            binding.viewPager.setOffscreenPageLimit(adapter.getCount());
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            styleTabs(binding.tabLayout);
            binding.viewPager.setOnPageChangeListener(new DEPageChangeListener(this));

            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lparams.topMargin = appConfig.screenHeight * 5 / 1280;

            binding.bottomLinear.setLayoutParams(lparams);
            // The Blend tab holds a second bar and the mode row (90/1280) above its background list.
            binding.viewPager.getLayoutParams().height += appConfig.screenHeight * 90 / 1280;

            // The icon side is 70/1280 of screenHeight, so 1920 gives 105 px.
            int iconSize = appConfig.screenHeight * 70 / 1280;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            layoutParams.rightMargin = appConfig.screenWidth * 5 / 720;

            binding.save.setLayoutParams(layoutParams);

            int w = appConfig.screenHeight * 70 / 1280;
            LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(w, w);
            imgParam.leftMargin = imgParam.rightMargin = appConfig.screenWidth * 5 / 720;

            binding.fliph.setLayoutParams(imgParam);
            binding.flipv.setLayoutParams(imgParam);

            binding.flipv.setOnClickListener(new DEStartClickListener(this));
            binding.fliph.setOnClickListener(new DeActivityHideListener(this));
            binding.toolbar.setJazzyBarListener(this::onBackPressed);

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showMessage(String name) {
        this.currentFrame = name;
        loadFrameImage();
    }

    @Override
    public void showLink(String link) {
        // "None" takes the background away, so the cut-out shows alone and nothing is blended or
        // blurred.
        if (link.equals("None")) {
            decodedBitmap = null;
            previewView.overlay = null;
            previewView.invalidate();
            return;
        }
        this.overlayName = link;
        loadPreviewImage();
    }

    /**
     * Shows the background named by overlayName, scaled to the square preview. If the file is not
     * on disk yet, it starts a download and DeStateCallback takes over.
     */
    public final void loadPreviewImage() {
        String folder = appConfig.getBackDir(this);
        String outputPath = folder + File.separator + appConfig.stripExtension(overlayName);
        if (FileUtils.exists(outputPath)) {
            // decodedBitmap keeps the unscaled background, so each setOpacity call blurs from it
            // rather than from an earlier blur.
            decodedBitmap = BitmapFactory.decodeFile(outputPath);
            int size = previewView.size;
            previewView.overlay = Bitmap.createScaledBitmap(decodedBitmap, size, size, false);
            previewView.invalidate();
        } else {
            progressDialog.startDownload();
                new FileDownloadTask(DEActivity.this, overlayName, outputPath, new DeStateCallback(this));
        }
    }

    /**
     * Adds the sticker named by currentFrame, downloading it first when the file is absent.
     */
    public final void loadFrameImage() {
        String folder = appConfig.getStickerDir(this);
        String outputPath = folder + File.separator + appConfig.stripExtension(currentFrame);
        if (FileUtils.exists(outputPath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(outputPath);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            binding.stickerView.addSticker(new BitmapDrawableWrapper(drawable));
        } else {
            progressDialog.startDownload();
            new FileDownloadTask(DEActivity.this, currentFrame, outputPath, new DeActivityResultListener(DEActivity.this));
        }
    }

    /**
     * Mirrors the photo, mask and effect bitmaps together so they stay aligned. Vertical flips top
     * to bottom, otherwise left to right. Two calls in the same direction undo each other.
     */
    public final void flipImage(boolean vertical) {
        Bitmap orgBitmap = photoBitmap, oBitmap = originalBitmap, foBitmap = resultBitmap;
        Matrix matrix = new Matrix();
        if (vertical)
            matrix.preScale(1f, -1f);
        else
            matrix.preScale(-1f, 1f);
        photoBitmap = Bitmap.createBitmap(orgBitmap, 0, 0, orgBitmap.getWidth(), orgBitmap.getHeight(), matrix, false);
        originalBitmap = Bitmap.createBitmap(oBitmap, 0, 0, oBitmap.getWidth(), oBitmap.getHeight(), matrix, false);
        resultBitmap = Bitmap.createBitmap(foBitmap, 0, 0, foBitmap.getWidth(), foBitmap.getHeight(), matrix, false);
        // fit the flipped mask and effect into the preview, keeping the aspect ratio
        int size = previewView.size;
        if (resultBitmap.getHeight() > resultBitmap.getWidth()) {
            // In portrait the height fills size and the width follows the ratio. A 600x800 mask
            // with size 1065 gives 600*1065/800 = 798 wide.
            int scaled = originalBitmap.getWidth() * size / originalBitmap.getHeight();
            previewView.bitmap = Bitmap.createScaledBitmap(originalBitmap, scaled, size, false);
            previewView.scaledBitmap = Bitmap.createScaledBitmap(resultBitmap, scaled, size, false);
        } else {
            int scaled = originalBitmap.getHeight() * size / originalBitmap.getWidth();
            previewView.bitmap = Bitmap.createScaledBitmap(originalBitmap, size, scaled, false);
            previewView.scaledBitmap = Bitmap.createScaledBitmap(resultBitmap, size, scaled, false);
        }
        previewView.invalidate();
    }

    @Override
    public void setPreview(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        binding.stickerView.addSticker(new BitmapDrawableWrapper(drawable));
    }

    @Override
    public void setTint(int progress) {
        // This is Paint alpha, from 0 (hidden) to 255 (opaque).
        previewView.paint.setAlpha(progress);
        previewView.invalidate();
    }

    @Override
    public void setOpacity(int opacity) {
        // There is nothing to blur until a background has been decoded from disk.
        if (decodedBitmap != null) {
            BlurProcessor blur = new BlurProcessor(this);
            // The radius is offset by one, so a slider at 0 still blurs with radius 1.
            blur.blurRadius = opacity + 1;
            Bitmap outputBitmap = blur.blur(decodedBitmap);
            int size = previewView.size;
            previewView.overlay = Bitmap.createScaledBitmap(outputBitmap, size, size, false);
            previewView.invalidate();
        }
    }

    @Override
    public void setXfermode(PorterDuffXfermode xfermode) {
        previewView.lightenPaint.setXfermode(xfermode);
        previewView.invalidate();
    }

    @Override
    public void setBrightness(int progress) {

    }

    @Override
    public void setSize(int size) {
        // This slider drives the blend layer's alpha, not a size.
        previewView.lightenPaint.setAlpha(size);
        previewView.invalidate();
    }

    @Override
    public void setGlitter(Category category) {

    }

    @Override
    public void showPreset(NamedItem namedItem) {
        selectedItem = namedItem;
        effectInfo = EffectConfigFactory.create(namedItem.name);
        applyEffect();
    }

    @Override
    public void setSpeed(int speed) {

    }

    @Override
    public void loadImage(String src) {

    }

    @Override
    public void clearGlitter() {

    }

    /**
     * Renders the selected preset only when every asset file it lists is in the effect directory.
     * Otherwise it downloads them and DEActivityToggleListener resumes. A null list means nothing
     * is needed. An empty array leaves fileExists false and takes the download branch.
     */
    public final void applyEffect() {
        boolean fileExists = false;
        if (effectInfo.assetFiles == null)
            fileExists = true;
        else
            for (int i = 0; i < effectInfo.assetFiles.length; i++) {
                fileExists = FileUtils.exists(appConfig.getFilterDir(this) + File.separator + effectInfo.assetFiles[i]);
                // every asset file has to be present
                if (!fileExists)
                    break;
            }

        if (fileExists) {
            progressDialog.dismissDialog();
            // The config is rebuilt from selectedItem, so a run after the download uses the preset
            // that was chosen.
            effectInfo = EffectConfigFactory.create(selectedItem.name);

            effectProcessor.reset();
            effectProcessor.setImage(originalBitmap);
            effectProcessor.setConfig(effectInfo);
            resultBitmap = effectProcessor.render();

            // The effect is brought to the photo's size before masking, so both bitmaps share one
            // pixel grid.
            resultBitmap = Bitmap.createScaledBitmap(resultBitmap, photoBitmap.getWidth(), photoBitmap.getHeight(), false);
            Bitmap maskImage = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(maskImage);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // DST_IN keeps the effect only where originalBitmap has alpha, so the effect is cut to
            // its shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(resultBitmap, 0, 0, null);
            canvas.drawBitmap(Bitmap.createScaledBitmap(originalBitmap, photoBitmap.getWidth(), photoBitmap.getHeight(), false), 0, 0, paint);

            resultBitmap = maskImage;

            // The effect layer takes the photo layer's size (its longer side fitted to the preview,
            // as in flipImage), so a landscape result stays inside the square and aligned.
            previewView.scaledBitmap = Bitmap.createScaledBitmap(resultBitmap, previewView.bitmap.getWidth(), previewView.bitmap.getHeight(), false);
            // Every new preset starts fully opaque, whatever the earlier tint setting was.
            previewView.paint.setAlpha(255);
            previewView.invalidate();
        } else {
            progressDialog.showGifLoader();
            new AssetDownloadTask(this, effectInfo.assetFiles, new DEActivityToggleListener(this));
        }
    }
}
