/*
 * Fits the photo and its cut-out mask into an on-screen box and shows them in a LayeredZoomView,
 * with a tab pager whose leading tab depends on config.editMode. The tabs' EffectFragments call
 * the GlitterView methods here, and each loader either reads a file from disk or starts a download
 * task that is given a callback holding this activity. The fields are shared state between those
 * calls: decodedPhoto is the box-sized photo used both to restore the view and as the preset
 * input, and blurSource follows whichever image, photo or background, is currently the base. In
 * wing mode a frame is one image, otherwise it is a back and front layer pair.
 */
package com.selnedex.glittereffect.a;

import app.listeners.FrameSaveClickListener;
import app.listeners.FrameAssetDownloadCallback;
import app.listeners.FramePreviewDownloadCallback;
import app.listeners.FramePageChangeListener;
import app.listeners.FrameImageDownloadCallback;
import app.listeners.FrameStickerDownloadCallback;
import app.listeners.FrameLayersDownloadCallback;
import app.dialog.DownloadDialog;
import app.dialog.LoaderDialog;
import app.databinding.StickerEditorBaseBinding;
import androidx.databinding.DataBindingUtil;
import app.main.listeners.EffectFragment;
import app.main.listeners.GlitterView;
import app.model.Category;
import app.model.NamedItem;
import app.glitter.editor.sticker.drawable.BitmapDrawableWrapper;
import app.util.FileUtils;
import app.image.bitmap.decode.BitmapDecoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import core.common.ui.base.screen.activity.BaseActivity;

import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.v.JazzyToolbar;

import app.support.PagerFragmentAdapter;
import app.capture.AssetDownloadTask;
import engine.photo.editor.core.lib.effect.load.EffectConfigFactory;
import engine.photo.editor.core.lib.effect.process.EffectConfig;
import engine.photo.editor.core.lib.effect.process.EffectProcessor;
import app.capture.BlurProcessor;
import app.capture.FileDownloadTask;
import app.capture.ZipDownloadTask;
import app.gesture.LayeredZoomView;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity for editing frames, backgrounds, shapes, spirals, wings, stickers, and text on a photo.
 */
public class FrameActivity extends BaseActivity implements GlitterView {
    public StickerEditorBaseBinding binding;
    public LoaderDialog loader;
    public DownloadDialog progressDialog;
    public ArrayList<Category> tabs = new ArrayList<>();
    /**
     * decodedPhoto is replaced in onCreate by a copy scaled to the fitted box, and cutOutBitmap by
     * a mask scaled to that same size. processedBitmap holds the last preset render at
     * decodedPhoto's size.
     */
    public Bitmap cutOutBitmap, processedBitmap, blurSource, decodedPhoto;
    public NamedItem selectedItem;
    public EffectConfig effectInfo;
    public LayeredZoomView frameView;
    public EffectProcessor effectProcessor;
    /**
     * isWingMode is only set in onCreate, for editMode 14, and decides in loadImage whether a
     * frame is one file or two layers. isFramed is true while a background replaces the photo and
     * false after "None".
     */
    public boolean isFramed = false, isWingMode = false;
    /**
     * Each name is stored by its GlitterView method before the matching load method reads it to
     * build a file path.
     */
    public String imagePath, stickerName, frameName, backgroundName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_glitter);
        JazzyToolbar toolbar = binding.toolbar;
        // The toolbar's container gets a transparent background colour.
        toolbar.container.setBackgroundColor(toolbar.getResources().getColor(R.color.transparent));

        loader = new LoaderDialog(this);
        progressDialog = new DownloadDialog(this);

        setAdOnBack(false);
        showBanner(binding.adFrame);

        imagePath = getIntent().getExtras().getString("path");

        // The save icon side is 70/1280 of screenHeight, so 1920 gives 105 px, and its right
        // margin is 5/720 of screenWidth, so 1080 gives 7 px.
        int iconSize = config.screenHeight * 70 / 1280;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        layoutParams.rightMargin = config.screenWidth * 5 / 720;

        binding.save.setLayoutParams(layoutParams);

        // One processor is kept for the activity's life, and applyEffect resets it before every
        // render.
        effectProcessor = new EffectProcessor(this);

        binding.save.setOnClickListener(new FrameSaveClickListener(this));

        // editMode picks the one leading tab, and only 14 turns on wing mode. Any value outside 11
        // to 14 leaves only the shared tabs below.
        switch (config.editMode) {
            case 11:
                FileUtils.addCategory("Frame", 11, tabs);
                break;
            case 12:
                FileUtils.addCategory("Shape", 12, tabs);
                break;
            case 13:
                FileUtils.addCategory("Spiral", 13, tabs);
                break;
            case 14:
                isWingMode = true;
                FileUtils.addCategory("Wing", 14, tabs);
                break;
        }
        // These tabs follow the editMode tab in a fixed order. Text is appended directly as a
        // Category with count 9.
        FileUtils.addCategory("Background", 4, tabs);
        FileUtils.addCategory("Filter", 2, tabs);
        FileUtils.addCategory("Sticker", 8, tabs);
        tabs.add(new Category("Text", 9));

        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager());

        // Each tab gets an EffectFragment whose "type" argument is the category's count and whose
        // glitterView is this activity, so its selections call the methods below. Fragments and
        // titles are added at the same index, keeping the two lists parallel.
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
        // The offscreen limit equals the page count, so the ViewPager keeps every tab page alive
        // rather than recreating them on swipes.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        styleTabs(binding.tabLayout);
        binding.viewPager.setOnPageChangeListener(new FramePageChangeListener(this));

        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The bottom bar's top margin uses the same 5/1280 scale as the main frame, so 1920 gives
        // 7 px.
        lparams.topMargin = config.screenHeight * 5 / 1280;

        binding.bottomLinear.setLayoutParams(lparams);

        // The photo is replaced below by a copy scaled to the photo's fitted size, so mask and
        // photo have matching dimensions.
        cutOutBitmap = config.photo;
        // The photo comes from imagePath, which is read from the intent's "path" extra above.
        decodedPhoto = BitmapDecoder.decodeBitmap(imagePath);

        // Fits the photo into a box 710/720 of screenWidth by 800/1280 of screenHeight, keeping its
        // ratio. On 1080x1920 the box is 1065x1200. A 3000x4000 photo needs 4000*1065/3000 = 1420
        // > 1200, so the width becomes 3000*1200/4000 = 900 and the height stays 1200.
        int width = config.screenWidth * 710 / 720;
        int height = config.screenHeight * 800 / 1280;

        if (decodedPhoto.getHeight() * width / decodedPhoto.getWidth() > height)
            width = (decodedPhoto.getWidth() * height / decodedPhoto.getHeight());
        else
            height = (decodedPhoto.getHeight() * width / decodedPhoto.getWidth());
        // blurSource is the blur source for setBlur.
        blurSource = scaleBitmap(decodedPhoto, width, height);

        // The mask is scaled to exactly the photo's fitted width and height even if its own ratio
        // differs, so both layers line up pixel for pixel.
        decodedPhoto = Bitmap.createScaledBitmap(decodedPhoto, width, height, false);
        cutOutBitmap = Bitmap.createScaledBitmap(cutOutBitmap, width, height, false);
        // The view receives the fitted size as its viewWidth and viewHeight, which the frame
        // loaders and applyEffect later read.
        frameView = new LayeredZoomView(this, decodedPhoto, cutOutBitmap, width, height);

        // The main frame is sized to the same box so the zoom view fills it exactly.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL);
        params.topMargin = config.screenHeight * 5 / 1280;
        binding.mainFrame.setLayoutParams(params);
        binding.addView.addView(frameView);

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
        // "None" returns to the photo: mode goes back to 0, as opposed to the 2 set when a
        // background is chosen, and isFramed is cleared.
        if (link.equals("None")) {
            isFramed = false;
            frameView.mode = 0;
            // The same fit as in onCreate is computed again from decodedPhoto, which already has
            // the fitted size, so the box normally comes out the same.
            int width = config.screenWidth * 710 / 720;
            int height = config.screenHeight * 800 / 1280;

            if (decodedPhoto.getHeight() * width / decodedPhoto.getWidth() > height)
                width = (decodedPhoto.getWidth() * height / decodedPhoto.getHeight());
            else
                height = (decodedPhoto.getHeight() * width / decodedPhoto.getWidth());

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL);
            params.topMargin = config.screenHeight * 5 / 1280;
            binding.mainFrame.setLayoutParams(params);
            // A fresh scaled copy becomes the base, so a blurred bitmap left in baseBitmap by
            // setBlur is replaced.
            Bitmap photo = Bitmap.createScaledBitmap(decodedPhoto, width, height, false);

            // show the plain photo again and reset its touch state
            frameView.showUnderlay = true;
            frameView.baseBitmap = photo;
            frameView.photoMatrix = new Matrix();
            frameView.touchMode = 0;
            frameView.startPoint = new PointF();
            frameView.midPoint = new PointF();
            frameView.oldDist = 1.0f;
            frameView.oldDegree = 0.0f;
            frameView.lastEvent = null;
            frameView.photoMatrix.postTranslate(0f, 0f);

            // blurSource points back at the photo, so later blur changes blur the photo rather
            // than the last background.
            blurSource = scaleBitmap(decodedPhoto, width, height);
        } else {
            // A background puts the view in mode 2 and stores the name before loadBackground
            // builds its path from it.
            isFramed = true;
            frameView.mode = 2;
            this.backgroundName = link;
            loadBackground();
        }
    }

    /**
     * Scales with filtering off, so it gives a nearest-neighbour resize without smoothing.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    /**
     * Shows the background in backgroundName, fitted to the same box by its own ratio, and resizes the
     * main frame to match. If the file is absent, it downloads it and FramePreviewDownloadCallback takes
     * over.
     */
    public final void loadBackground() {
        String folder = config.getBackDir(this);
        // The file path is the back directory plus backgroundName passed through
        // config.stripExtension; the same path is the download target.
        String outputPath = folder + File.separator + config.stripExtension(backgroundName);
        if (FileUtils.exists(outputPath)) {
            Bitmap background = BitmapFactory.decodeFile(outputPath);
            int width = config.screenWidth * 710 / 720;
            int height = config.screenHeight * 800 / 1280;

            // On a 1080x1920 screen the box is 1065x1200. A 2000x1000 background gives
            // 1000*1065/2000 = 532, which is not above 1200, so the height becomes 532 and the
            // width stays 1065.
            if (background.getHeight() * width / background.getWidth() > height)
                width = (background.getWidth() * height / background.getHeight());
            else
                height = (background.getHeight() * width / background.getWidth());

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL);
            params.topMargin = config.screenHeight * 5 / 1280;
            binding.mainFrame.setLayoutParams(params);
            background = Bitmap.createScaledBitmap(background, width, height, false);

            // Turning showUnderlay off and swapping baseBitmap puts the background in place of the
            // photo without touching frames or stickers.
            frameView.showUnderlay = false;
            frameView.baseBitmap = background;
            frameView.invalidate();

            // From here setBlur blurs this background instead of the photo.
            blurSource = scaleBitmap(background, width, height);
        } else {
            // The download dialog is shown before the task starts, and the callback object
            // receives this activity.
            progressDialog.startDownload();
            new FileDownloadTask(FrameActivity.this, backgroundName, outputPath, new FramePreviewDownloadCallback(this));
        }
    }

    @Override
    public void loadImage(String src) {
        this.frameName = src;
        // frameName is stored first because both loaders build their paths from it.
        if (isWingMode)
            loadFrameImage();
        else
            loadFrameLayers();
    }

    public final void loadFrameLayers() {
        // In layer mode the frame is a directory named after the stripped frameName, holding a
        // back layer ending in "b.png" and a front layer ending in "f.png". If that directory is
        // absent, a zip download is started instead.
        String frameDir = config.getFilePath(this, config.frameDirName, config.stripExtension(frameName));
        if (FileUtils.exists(frameDir)) {
            String layerName = config.stripExtension(frameName);
            frameView.backFrame = BitmapFactory.decodeFile(frameDir + File.separator + layerName + "b.png");
            frameView.frontFrame = BitmapFactory.decodeFile(frameDir + File.separator + layerName + "f.png");
            // frame layers are square, sized by the shorter side of the view
            int viewHeight = frameView.viewHeight;
            int viewWidth = frameView.viewWidth;
            // Both layers become squares with the view's shorter side, so a 900x1200 view gives
            // 900x900 layers.
            if (viewHeight > viewWidth) {
                frameView.backFrame = Bitmap.createScaledBitmap(frameView.backFrame, viewWidth, viewWidth, false);
                frameView.frontFrame = Bitmap.createScaledBitmap(frameView.frontFrame, viewWidth, viewWidth, false);
            } else {
                frameView.backFrame = Bitmap.createScaledBitmap(frameView.backFrame, viewHeight, viewHeight, false);
                frameView.frontFrame = Bitmap.createScaledBitmap(frameView.frontFrame, viewHeight, viewHeight, false);
            }
            if (frameView.centerPending) {
                // Centering happens only while centerPending is set, so it runs on the first frame
                // and later frames keep the current matrix. For a 900x900 layer in a 900x1200 view
                // the shift is (0, 150).
                frameView.matrix.postTranslate((frameView.viewWidth - frameView.backFrame.getWidth()) / 2, (frameView.viewHeight - frameView.backFrame.getHeight()) / 2);
                frameView.centerPending = false;
            }
            frameView.invalidate();
        } else {
            progressDialog.startDownload();
            new ZipDownloadTask(FrameActivity.this, frameName, config.getFilePath(this, config.frameDirName, "None"), new FrameLayersDownloadCallback(this));
        }
    }

    public final void loadSticker() {
        String folder = config.getStickerDir(this);
        String outputPath = folder + File.separator + config.stripExtension(stickerName);
        if (FileUtils.exists(outputPath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(outputPath);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            binding.stickerView.addSticker(new BitmapDrawableWrapper(drawable));
        } else {
            progressDialog.startDownload();
            new FileDownloadTask(FrameActivity.this, stickerName, outputPath, new FrameStickerDownloadCallback(this));
        }
    }

    public final void loadFrameImage() {
        String frameFile = config.getFilePath(this, config.frameDirName, config.stripExtension(frameName));
        if (FileUtils.exists(frameFile)) {
            Bitmap bitmap = BitmapFactory.decodeFile(frameFile);
            frameView.backFrame = bitmap;
            // A single-image frame has no front layer, so frontFrame is cleared in case an earlier
            // layer pair set it.
            frameView.frontFrame = null;
            int viewHeight = frameView.viewHeight;
            int viewWidth = frameView.viewWidth;
            // The image is scaled to a square of the view's shorter side, the same rule as
            // loadFrameLayers.
            if (viewHeight > viewWidth)
                frameView.backFrame = Bitmap.createScaledBitmap(bitmap, viewWidth, viewWidth, false);
            else
                frameView.backFrame = Bitmap.createScaledBitmap(bitmap, viewHeight, viewHeight, false);
            if (frameView.centerPending) {
                // This is the same one-time centering as in loadFrameLayers and it shares the
                // centerPending flag.
                frameView.matrix.postTranslate((frameView.viewWidth - frameView.backFrame.getWidth()) / 2, (frameView.viewHeight - frameView.backFrame.getHeight()) / 2);
                frameView.centerPending = false;
            }
            frameView.invalidate();
        } else {
            progressDialog.startDownload();
            new FileDownloadTask(FrameActivity.this, frameName, frameFile, new FrameImageDownloadCallback(this));
        }
    }

    @Override
    public void addTextSticker(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        binding.stickerView.addSticker(new BitmapDrawableWrapper(drawable));
    }

    @Override
    public void setFilterOpacity(int alpha) {
        // Only overlayPaint's alpha changes, which sets how strongly the masked preset layer from
        // applyEffect shows.
        frameView.overlayPaint.setAlpha(alpha);
        frameView.invalidate();
    }

    @Override
    public void setXfermode(PorterDuffXfermode xfermode) {

    }

    @Override
    public void setBlur(int progress) {
        if (blurSource != null) {
            BlurProcessor blur = new BlurProcessor(this);
            // The radius is progress plus one, so a progress of 0 still blurs with radius 1.
            blur.blurRadius = progress + 1;
            // The blur always starts from blurSource, so repeated changes do not stack blurs on
            // top of each other.
            Bitmap outputBitmap = blur.blur(blurSource);
            // frameView.baseBitmap keeps blurSource's size whatever size the blur returns.
            outputBitmap = scaleBitmap(outputBitmap, blurSource.getWidth(), blurSource.getHeight());

            // The blurred image replaces the base, and showUnderlay is turned off just as when a
            // background is loaded.
            frameView.showUnderlay = false;
            frameView.baseBitmap = outputBitmap;
            frameView.invalidate();
        }
    }

    @Override
    public void setGlitterSize(int size) {

    }

    @Override
    public void setLayerOpacity(int opacity) {

    }

    @Override
    public void setGlitter(Category category) {

    }

    @Override
    public void showPreset(NamedItem namedItem) {
        this.selectedItem = namedItem;
        effectInfo = EffectConfigFactory.create(namedItem.name);
        applyEffect();
    }

    @Override
    public void setEraserSize(int size) {

    }

    @Override
    public void clearGlitter() {

    }

    /**
     * Runs the preset only when every listed asset file exists. A null list needs none, and an
     * empty array goes to the download, where FrameAssetDownloadCallback resumes.
     */
    public final void applyEffect() {
        boolean fileExists = false;
        if (effectInfo.assetFiles == null)
            fileExists = true;
        else
            for (int i = 0; i < effectInfo.assetFiles.length; i++) {
                // Each asset is checked in the filter directory, and the loop stops at the first
                // missing file, leaving fileExists false.
                fileExists = FileUtils.exists(config.getFilterDir(this) + File.separator + effectInfo.assetFiles[i]);
                // every asset file has to be present
                if (!fileExists)
                    break;
            }

        if (fileExists) {
            // The dialog is dismissed here so that any loader or download dialog still showing
            // closes once rendering can start.
            progressDialog.dismissDialog();
            // effectInfo is rebuilt from selectedItem's name rather than reusing the config whose
            // asset list was just checked.
            effectInfo = EffectConfigFactory.create(selectedItem.name);
            effectProcessor.reset();
            // The preset renders from decodedPhoto, the box-sized photo, not from the cut-out
            // mask.
            effectProcessor.setImage(decodedPhoto);
            effectProcessor.setConfig(effectInfo);
            processedBitmap = effectProcessor.render();

            // underlay holds the whole effect at view size. overlay, built next, holds it
            // cut by frameView.photoBitmap.
            frameView.underlay = Bitmap.createScaledBitmap(processedBitmap, frameView.viewWidth, frameView.viewHeight, false);
            // A second scaled copy is made for the mask canvas, so the underlay set just above
            // stays unmasked.
            Bitmap effectImage = Bitmap.createScaledBitmap(processedBitmap, frameView.viewWidth, frameView.viewHeight, false);
            Bitmap maskImage = Bitmap.createBitmap(frameView.viewWidth, frameView.viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(maskImage);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // DST_IN keeps the effect's pixels only where the bitmap drawn next has alpha, so the
            // overlay takes the shape of frameView.photoBitmap, which is drawn unscaled at the
            // origin.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(effectImage, 0, 0, null);
            canvas.drawBitmap(frameView.photoBitmap, 0, 0, paint);
            frameView.overlay = maskImage;
            // The overlay's alpha is reset to full, so a new preset shows at full strength even
            // after setFilterOpacity lowered it.
            frameView.overlayPaint.setAlpha(255);
            frameView.invalidate();
        } else {
            // The GIF loader shows while the preset's asset files download, and the callback
            // object is given this activity.
            progressDialog.showGifLoader();
            new AssetDownloadTask(this, effectInfo.assetFiles, new FrameAssetDownloadCallback(this));
        }
    }
}
