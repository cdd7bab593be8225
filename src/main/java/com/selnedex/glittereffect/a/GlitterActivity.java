/*
 * Hosts the glitter editor. onCreate scales the picked photo into a GlitterPaintView, loads a
 * default pen sprite set, and builds one EffectFragment tab per Category, each holding this
 * activity as its GlitterView. The tab fragments call the GlitterView methods here, which either
 * change the paint view directly or go through loaders that download missing files first. Stickers
 * flow from loadImage through stickerUrl into loadSticker. Presets flow from showPreset through
 * selectedItem and effectConfig into prepareEffect, which renders photoBitmap with effectProcessor
 * and gives the result to the paint view.
 */
package com.selnedex.glittereffect.a;

import app.util.FileUtils;
import app.databinding.StickerEditorBaseBinding;
import app.dialog.DownloadDialog;
import app.dialog.LoaderDialog;
import app.listeners.GlitterPageChangeListener;
import app.listeners.GlitterAssetDownloadCallback;
import app.listeners.GlitterSaveClickListener;
import app.listeners.GlitterDownloadCallback;
import app.model.Category;
import app.model.NamedItem;
import app.main.listeners.EffectFragment;
import app.main.listeners.GlitterView;
import app.glitter.editor.sticker.drawable.BitmapDrawableWrapper;
import app.capture.AssetDownloadTask;
import engine.photo.editor.core.lib.effect.load.EffectConfigFactory;
import engine.photo.editor.core.lib.effect.process.EffectConfig;
import engine.photo.editor.core.lib.effect.process.EffectProcessor;
import app.support.PagerFragmentAdapter;
import app.capture.FileDownloadTask;
import app.gesture.GlitterPaintView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import core.common.ui.base.screen.activity.BaseActivity;

import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.v.JazzyToolbar;

import java.io.File;
import java.util.ArrayList;

public class GlitterActivity extends BaseActivity implements GlitterView {

    /**
     * Set in onCreate by DataBindingUtil, so any method here that reaches a view needs onCreate to
     * have run first.
     */
    public StickerEditorBaseBinding binding;
    public LoaderDialog loaderHelper;
    public DownloadDialog progressHelper;
    /**
     * Created in onCreate around the scaled photo; this class writes its bitmap, effectPaint,
     * glitterLayer and glitterCanvas fields directly.
     */
    public GlitterPaintView glitterView;
    /**
     * Written by loadImage just before loadSticker reads it, so it holds the most recently
     * requested sticker.
     */
    public String stickerUrl;
    public ArrayList<Category> tabs = new ArrayList<>();
    /**
     * Built from selectedItem's name by showPreset; prepareEffect reads its assetFiles, so
     * showPreset must set it before prepareEffect runs.
     */
    public EffectConfig effectConfig;
    public Bitmap resultBitmap;
    /**
     * Replaced in onCreate by a copy scaled to the editing area; prepareEffect passes it to
     * effectProcessor on every render.
     */
    public Bitmap photoBitmap;
    public EffectProcessor effectProcessor;
    public NamedItem selectedItem;


    /**
     * Shows the sticker for stickerUrl from the sticker folder. If the file is absent, it starts
     * a download to the same path, and GlitterDownloadCallback gets the result.
     */
    public final void loadSticker() {
        // Lookup and download both use stripExtension(stickerUrl), so a finished download is
        // found here next time.
        String downloadPath = config.getStickerDir(this) + File.separator + config.stripExtension(stickerUrl);
        if (FileUtils.exists(downloadPath)) {
            // The file is decoded again on every call, so picking the same sticker twice adds two
            // separate stickers.
            Bitmap bitmap = BitmapFactory.decodeFile(downloadPath);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            binding.stickerView.addSticker(new BitmapDrawableWrapper(drawable));
        } else {
            // Nothing is added to stickerView on this path; the download dialog starts before the
            // task so progress shows while the file is fetched.
            progressHelper.startDownload();
            new FileDownloadTask(this, stickerUrl, downloadPath, new GlitterDownloadCallback(this));
        }
    }

    /**
     * Applies selectedItem's effect to photoBitmap only once every file in
     * effectConfig.assetFiles exists in the filter folder. A null list means nothing is
     * required. An empty list leaves the flag false and goes to the AssetDownloadTask path.
     */
    public final void prepareEffect() {
        boolean neededFilesExist;

        // Check for required files
        String[] requiredFiles = effectConfig.assetFiles;
        if (null == requiredFiles) {
            neededFilesExist = true;
        } else {
            neededFilesExist = false;
            for (int i = 0; i < requiredFiles.length; i++) {
                // Each check overwrites the flag, and the loop stops at the first missing file, so
                // the flag ends true only when all files exist; for a and b with only a present,
                // it is true after a and false after b.
                neededFilesExist = FileUtils.exists(config.getFilterDir(this) + File.separator + requiredFiles[i]);
                if (!neededFilesExist) {
                    break;
                }
            }
        }

        // All required files are present
        if (neededFilesExist) {

            // Apply effect
            progressHelper.dismissDialog();
            // The config is built again from selectedItem's name instead of reusing the one whose
            // files were just checked, so selectedItem must be non-null here; showPreset sets it
            // first.
            effectConfig = EffectConfigFactory.create(this.selectedItem.name);
            // Called before the image and config are set; render comes last and uses both.
            effectProcessor.reset();
            effectProcessor.setImage(photoBitmap);
            effectProcessor.setConfig(effectConfig);
            this.resultBitmap = effectProcessor.render();
            // The paint view draws this bitmap, and the invalidate below makes the new result
            // appear.
            glitterView.bitmap = this.resultBitmap;
            // Full alpha shows the new result opaque and replaces any lower value set through
            // setFilterOpacity.
            glitterView.effectPaint.setAlpha(255);
            glitterView.invalidate();
            return;
        }

        // Otherwise show the loader and hand the files over to AssetDownloadTask
        progressHelper.showGifLoader();
        // requiredFiles is never null here, since the null case set the flag true.
        new AssetDownloadTask(this, requiredFiles, new GlitterAssetDownloadCallback(this));
    }

    /**
     * Decodes asset.count drawables named asset.name plus _1 up to _count and makes them the paint
     * sprites; a name of pen1 with a count of 4 loads pen1_1 to pen1_4, the set onCreate loads by
     * default. A count of 0 gives an empty list. The mode is set to PAINT so picking a glitter
     * leaves any other mode.
     */
    public final void loadFrames(Category asset) {
        ArrayList<Bitmap> list = new ArrayList<>();
        for (int i = 0; i < asset.count; i++) {
            list.add(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(asset.name + "_" + (i + 1), "drawable", getPackageName())));
        }
        glitterView.mode = GlitterPaintView.Mode.PAINT;
        glitterView.setSprites(list);
    }

    @Override
    public void showBorder(String url) {

    }

    @Override
    public void setGlitterSize(int size) {
        glitterView.setGlitterSize(size);
    }

    @Override
    public void addTextSticker(Bitmap bitmap) {
        BitmapDrawableWrapper sticker = new BitmapDrawableWrapper(new BitmapDrawable(bitmap));
        binding.stickerView.addSticker(sticker);
    }

    @Override
    public void showPreset(NamedItem item) {
        // Both selectedItem and effectConfig are set before prepareEffect, which needs both.
        this.selectedItem = item;
        this.effectConfig = EffectConfigFactory.create(this.selectedItem.name);
        prepareEffect();
    }

    @Override
    public void showBackground(String name) {

    }

    @Override
    public void setLayerOpacity(int opacity) {
        glitterView.setGlitterOpacity(opacity);
    }

    @Override
    public void setXfermode(PorterDuffXfermode xfermode) {

    }

    @Override
    public void setFilterOpacity(int opacity) {
        // Changes only the effect paint's alpha, from 0 to 255, so the glitter layer is untouched;
        // the next prepareEffect puts it back to 255.
        glitterView.effectPaint.setAlpha(opacity);
        glitterView.invalidate();
    }

    @Override
    public void setGlitter(Category asset) {
        loadFrames(asset);
    }

    @Override
    public void setEraserSize(int size) {
        glitterView.setEraserSize(size);
    }

    @Override
    public void loadImage(String url) {
        this.stickerUrl = url;
        loadSticker();
    }

    @Override
    public void showSticker(String url) {
        // A sticker picked on the Sticker tab: shown from the sticker folder, downloaded first.
        loadImage(url);
    }

    @Override
    public void clearGlitter() {
        // A fresh, fully transparent layer the size of the view replaces the painted one and is
        // bound to the same canvas, so later strokes draw onto it. createBitmap throws if the view
        // has not been laid out yet and its width or height is 0.
        Bitmap layer = Bitmap.createBitmap(glitterView.getWidth(), glitterView.getHeight(), Bitmap.Config.ARGB_8888);
        glitterView.glitterLayer = layer;
        glitterView.glitterCanvas.setBitmap(layer);
        // postInvalidate, unlike invalidate, may be called from any thread.
        glitterView.postInvalidate();
    }

    @Override
    public void setBlur(int progress) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_glitter);
        JazzyToolbar toolbar = binding.toolbar;
        toolbar.container.setBackgroundColor(toolbar.getResources().getColor(R.color.transparent));

        loaderHelper = new LoaderDialog(this);
        progressHelper = new DownloadDialog(this);

        setAdOnBack(false);
        showBanner(binding.adFrame);

        // Fit the photo into the editing area, keeping its aspect ratio
        photoBitmap = config.photo;
        // The editing area is 710/720 of screen width by 800/1280 of screen height. For example,
        // 720x1280 gives 710x800. A 1000x2000 photo first scales to 710x1420, which is too tall,
        // so it becomes 400x800. Integer division truncates.
        int width = config.screenWidth * 710 / 720;
        int maxHeight = config.screenHeight * 800 / 1280;
        int height = width * photoBitmap.getHeight() / photoBitmap.getWidth();
        if (height > maxHeight) {
            height = maxHeight;
            width = maxHeight * photoBitmap.getWidth() / photoBitmap.getHeight();
        }
        photoBitmap = Bitmap.createScaledBitmap(photoBitmap, width, height, false);
        // The paint view gets the scaled photo, and mainFrame gets the same width and height so
        // the frame matches it.
        glitterView = new GlitterPaintView(this, photoBitmap);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL);
        // The top margin is 5/1280 of screen height, so 1280 gives 5 and 2560 gives 10.
        params.topMargin = 5 * config.screenHeight / 1280;
        binding.mainFrame.setLayoutParams(params);
        binding.addView.addView(glitterView);


        // Default brush: drawables pen1_1 to pen1_4, the same set loadFrames would load for a pen1
        // category with a count of 4.
        ArrayList<Bitmap> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            list.add(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("pen1" + "_" + (i + 1), "drawable", getPackageName())));
        }

        glitterView.mode = GlitterPaintView.Mode.PAINT;
        glitterView.setSprites(list);

        // The save button is a square of 70/1280 of screen height, 70 pixels at 1280, with a right
        // margin of 5/720 of screen width.
        int size = config.screenHeight * 70 / 1280;
        FrameLayout.LayoutParams saveParams = new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        saveParams.rightMargin = 5 * config.screenWidth / 720;
        binding.save.setLayoutParams(saveParams);

        // Created once here and reused by every prepareEffect call.
        effectProcessor = new EffectProcessor(this);
        binding.save.setOnClickListener(new GlitterSaveClickListener(this));

        // The tab order is Glitter, Eraser, Filter, Sticker, Text; Text is added directly with 9.
        FileUtils.addCategory("Glitter", 0, tabs);
        FileUtils.addCategory("Eraser", 3, tabs);
        FileUtils.addCategory("Filter", 2, tabs);
        FileUtils.addCategory("Sticker", 8, tabs);
        tabs.add(new Category("Text", 9));

        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabs.size(); i++) {
            Bundle arguments = new Bundle();
            // Each fragment gets its tab's count as its type, which is 9 for Text.
            arguments.putInt("type", tabs.get(i).count);
            EffectFragment fragment = new EffectFragment();
            // Fragments call back into this activity through the GlitterView interface.
            fragment.glitterView = GlitterActivity.this;
            fragment.setArguments(arguments);
            String title = tabs.get(i).name;
            adapter.fragments.add(fragment);
            adapter.titles.add(title);
        }
        binding.viewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every tab's fragment alive while
        // swiping.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        styleTabs(binding.tabLayout);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same 5/1280 margin is used above the bottom bar.
        lp.topMargin = config.screenHeight * 5 / 1280;
        binding.bottomLinear.setLayoutParams(lp);
        binding.viewPager.setOnPageChangeListener(new GlitterPageChangeListener(this));
        // The toolbar's back action runs the same path as the system back key.
        binding.toolbar.setJazzyBarListener(this::onBackPressed);

    }
}
