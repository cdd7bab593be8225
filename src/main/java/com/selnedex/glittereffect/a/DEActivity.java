package com.selnedex.glittereffect.a;

import app.listeners.DEFlipHorizontalClickListener;
import app.listeners.DEFrameDownloadCallback;
import app.listeners.DEAssetDownloadCallback;
import app.listeners.DEPageChangeListener;
import app.listeners.DESaveClickListener;
import app.listeners.DEFlipVerticalClickListener;
import app.listeners.DEPreviewDownloadCallback;
import app.dialog.DownloadDialog;
import app.dialog.LoaderDialog;
import app.databinding.EditorBinding;
import app.main.listeners.EffectFragment;
import app.main.listeners.GlitterView;
import app.model.Category;
import app.model.NamedItem;
import app.glitter.editor.sticker.drawable.BitmapDrawableWrapper;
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
 * DualLayerZoomView. Several GlitterView callbacks do nothing here.
 */
public class DEActivity extends BaseActivity implements GlitterView {
    public EditorBinding binding;
    public LoaderDialog bitmapLoader;
    public DownloadDialog progressDialog;
    public ArrayList<Category> tabs = new ArrayList<>();
    public NamedItem selectedItem;
    public Bitmap cutOutBitmap, photoBitmap, backgroundBitmap, resultBitmap;
    public EffectConfig effectInfo;
    public DualLayerZoomView previewView;
    public EffectProcessor effectProcessor;
    public String stickerName, backgroundName, imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_cb);

            bitmapLoader = new LoaderDialog(this);
            progressDialog = new DownloadDialog(this);

            setAdOnBack(false);
            showBanner(binding.adFrame);

            imagePath = getIntent().getExtras().getString("path");
            cutOutBitmap = config.photo;
            photoBitmap = BitmapDecoder.decodeBitmap(imagePath);

            // The preview side is 710/720 of screenWidth, so a screenWidth of 1080 gives 1080*710/720
            // = 1065. The multiply comes before the divide so integer math keeps precision.
            int side = config.screenWidth * 710 / 720;
            // resultBitmap starts as the same bitmap as cutOutBitmap, so flipImage has something
            // to flip before any preset is applied.
            resultBitmap = cutOutBitmap;
            previewView = new DualLayerZoomView(this, cutOutBitmap, side);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(side, side, Gravity.CENTER_HORIZONTAL);
            // Margins scale from a 1280-high design, so a screenHeight of 1920 gives 1920*5/1280 = 7
            // px.
            params.topMargin = config.screenHeight * 5 / 1280;
            binding.mainFrame.setLayoutParams(params);
            binding.addview.addView(previewView);

            effectProcessor = new EffectProcessor(this);

            binding.save.setOnClickListener(new DESaveClickListener(this));

            // backgroundName must be set before loadBackground runs, because that method builds its
            // file path from it.
            backgroundName = FileUtils.finishPath(FileUtils.startPath(CodecUtils.buildPath(config.cacheName, config.backDirName)), config.backCategories.get(0).name, "1", ".png");
            loadBackground();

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
                EffectFragment fragment = new EffectFragment();
                fragment.glitterView = this;
                fragment.setArguments(bundle);
                String title = tabs.get(i).name;
                adapter.fragments.add(fragment);
                adapter.titles.add(title);
            }
            binding.viewPager.setAdapter(adapter);
            binding.viewPager.setOffscreenPageLimit(adapter.getCount());
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            styleTabs(binding.tabLayout);
            binding.viewPager.setOnPageChangeListener(new DEPageChangeListener(this));

            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lparams.topMargin = config.screenHeight * 5 / 1280;

            binding.bottomLinear.setLayoutParams(lparams);
            // The Blend tab holds a second bar and the mode row (90/1280) above its background list.
            binding.viewPager.getLayoutParams().height += config.screenHeight * 90 / 1280;

            // The icon side is 70/1280 of screenHeight, so 1920 gives 105 px.
            int iconSize = config.screenHeight * 70 / 1280;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            layoutParams.rightMargin = config.screenWidth * 5 / 720;

            binding.save.setLayoutParams(layoutParams);

            int flipSize = config.screenHeight * 70 / 1280;
            LinearLayout.LayoutParams flipParams = new LinearLayout.LayoutParams(flipSize, flipSize);
            flipParams.leftMargin = flipParams.rightMargin = config.screenWidth * 5 / 720;

            binding.fliph.setLayoutParams(flipParams);
            binding.flipv.setLayoutParams(flipParams);

            binding.flipv.setOnClickListener(new DEFlipVerticalClickListener(this));
            binding.fliph.setOnClickListener(new DEFlipHorizontalClickListener(this));
            binding.toolbar.setJazzyBarListener(this::onBackPressed);

    }

    @Override
    public void showBorder(String url) {

    }

    @Override
    public void showSticker(String name) {
        this.stickerName = name;
        loadSticker();
    }

    @Override
    public void showBackground(String link) {
        // "None" takes the background away, so the cut-out shows alone and nothing is blended or
        // blurred.
        if (link.equals("None")) {
            backgroundBitmap = null;
            previewView.overlay = null;
            previewView.invalidate();
            return;
        }
        this.backgroundName = link;
        loadBackground();
    }

    /**
     * Shows the background named by backgroundName, scaled to the square preview. If the file is not
     * on disk yet, it starts a download and DEPreviewDownloadCallback takes over.
     */
    public final void loadBackground() {
        String folder = config.getBackDir(this);
        String outputPath = folder + File.separator + config.stripExtension(backgroundName);
        if (FileUtils.exists(outputPath)) {
            // backgroundBitmap keeps the unscaled background, so each setBlur call blurs from it
            // rather than from an earlier blur.
            backgroundBitmap = BitmapFactory.decodeFile(outputPath);
            int size = previewView.size;
            previewView.overlay = Bitmap.createScaledBitmap(backgroundBitmap, size, size, false);
            previewView.invalidate();
        } else {
            progressDialog.startDownload();
                new FileDownloadTask(DEActivity.this, backgroundName, outputPath, new DEPreviewDownloadCallback(this));
        }
    }

    /**
     * Adds the sticker named by stickerName, downloading it first when the file is absent.
     */
    public final void loadSticker() {
        String folder = config.getStickerDir(this);
        String outputPath = folder + File.separator + config.stripExtension(stickerName);
        if (FileUtils.exists(outputPath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(outputPath);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            binding.stickerView.addSticker(new BitmapDrawableWrapper(drawable));
        } else {
            progressDialog.startDownload();
            new FileDownloadTask(DEActivity.this, stickerName, outputPath, new DEFrameDownloadCallback(DEActivity.this));
        }
    }

    /**
     * Mirrors the photo, mask and effect bitmaps together so they stay aligned. Vertical flips top
     * to bottom, otherwise left to right. Two calls in the same direction undo each other.
     */
    public final void flipImage(boolean vertical) {
        Bitmap photo = photoBitmap, mask = cutOutBitmap, effect = resultBitmap;
        Matrix matrix = new Matrix();
        if (vertical)
            matrix.preScale(1f, -1f);
        else
            matrix.preScale(-1f, 1f);
        photoBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, false);
        cutOutBitmap = Bitmap.createBitmap(mask, 0, 0, mask.getWidth(), mask.getHeight(), matrix, false);
        resultBitmap = Bitmap.createBitmap(effect, 0, 0, effect.getWidth(), effect.getHeight(), matrix, false);
        // fit the flipped mask and effect into the preview, keeping the aspect ratio
        int size = previewView.size;
        if (resultBitmap.getHeight() > resultBitmap.getWidth()) {
            // In portrait the height fills size and the width follows the ratio. A 600x800 mask
            // with size 1065 gives 600*1065/800 = 798 wide.
            int scaled = cutOutBitmap.getWidth() * size / cutOutBitmap.getHeight();
            previewView.bitmap = Bitmap.createScaledBitmap(cutOutBitmap, scaled, size, false);
            previewView.scaledBitmap = Bitmap.createScaledBitmap(resultBitmap, scaled, size, false);
        } else {
            int scaled = cutOutBitmap.getHeight() * size / cutOutBitmap.getWidth();
            previewView.bitmap = Bitmap.createScaledBitmap(cutOutBitmap, size, scaled, false);
            previewView.scaledBitmap = Bitmap.createScaledBitmap(resultBitmap, size, scaled, false);
        }
        previewView.invalidate();
    }

    @Override
    public void addTextSticker(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        binding.stickerView.addSticker(new BitmapDrawableWrapper(drawable));
    }

    @Override
    public void setFilterOpacity(int alpha) {
        // This is Paint alpha, from 0 (hidden) to 255 (opaque).
        previewView.paint.setAlpha(alpha);
        previewView.invalidate();
    }

    @Override
    public void setBlur(int progress) {
        // There is nothing to blur until a background has been decoded from disk.
        if (backgroundBitmap != null) {
            BlurProcessor blur = new BlurProcessor(this);
            // The radius is offset by one, so a slider at 0 still blurs with radius 1.
            blur.blurRadius = progress + 1;
            Bitmap outputBitmap = blur.blur(backgroundBitmap);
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
    public void setGlitterSize(int progress) {

    }

    @Override
    public void setLayerOpacity(int opacity) {
        previewView.lightenPaint.setAlpha(opacity);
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
    public void setEraserSize(int size) {

    }

    @Override
    public void loadImage(String src) {

    }

    @Override
    public void clearGlitter() {

    }

    /**
     * Renders the selected preset only when every asset file it lists is in the effect directory.
     * Otherwise it downloads them and DEAssetDownloadCallback resumes. A null list means nothing
     * is needed. An empty array leaves fileExists false and takes the download branch.
     */
    public final void applyEffect() {
        boolean fileExists = false;
        if (effectInfo.assetFiles == null)
            fileExists = true;
        else
            for (int i = 0; i < effectInfo.assetFiles.length; i++) {
                fileExists = FileUtils.exists(config.getFilterDir(this) + File.separator + effectInfo.assetFiles[i]);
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
            effectProcessor.setImage(cutOutBitmap);
            effectProcessor.setConfig(effectInfo);
            resultBitmap = effectProcessor.render();

            // The effect is brought to the photo's size before masking, so both bitmaps share one
            // pixel grid.
            resultBitmap = Bitmap.createScaledBitmap(resultBitmap, photoBitmap.getWidth(), photoBitmap.getHeight(), false);
            Bitmap maskImage = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(maskImage);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // DST_IN keeps the effect only where cutOutBitmap has alpha, so the effect is cut to
            // its shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(resultBitmap, 0, 0, null);
            canvas.drawBitmap(Bitmap.createScaledBitmap(cutOutBitmap, photoBitmap.getWidth(), photoBitmap.getHeight(), false), 0, 0, paint);

            resultBitmap = maskImage;

            // The effect layer takes the photo layer's size (its longer side fitted to the preview,
            // as in flipImage), so a landscape result stays inside the square and aligned.
            previewView.scaledBitmap = Bitmap.createScaledBitmap(resultBitmap, previewView.bitmap.getWidth(), previewView.bitmap.getHeight(), false);
            // Every new preset starts fully opaque, whatever the earlier tint setting was.
            previewView.paint.setAlpha(255);
            previewView.invalidate();
        } else {
            progressDialog.showGifLoader();
            new AssetDownloadTask(this, effectInfo.assetFiles, new DEAssetDownloadCallback(this));
        }
    }
}
