/*
 * Runs a square two-layer photo editor. onCreate sizes the layout from the screen, builds one
 * EffectFragment page per tab and starts MosaicBuilderTask on the paths from the "images" extra;
 * the GlitterView callbacks from those fragments then change the layers. A photo is held in
 * photoBitmap and showPhoto puts it into the OverlayView. applyFilter renders filteredBitmap from
 * it into the view's top layer, and flipBitmaps mirrors both. Sticker and filter files missing
 * from local storage are downloaded in the background, and callback classes receive the result.
 * Picking a new photo runs MediaActivity and then CropActivity through onActivityResult, with
 * config.editMode switched around those calls.
 */
package com.selnedex.glittereffect.a;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.EditorBinding;
import app.dialog.DownloadDialog;
import app.dialog.LoaderDialog;
import app.main.listeners.EffectFragment;
import app.main.listeners.GlitterView;
import app.listeners.MosaicAssetDownloadCallback;
import app.listeners.MosaicFlipVerticalClickListener;
import app.listeners.MosaicFlipHorizontalClickListener;
import app.listeners.MosaicPageChangeListener;
import app.listeners.MosaicBuildCallback;
import app.listeners.MosaicSaveClickListener;
import app.listeners.MosaicDownloadCallback;
import app.model.NamedItem;
import app.model.Category;
import app.glitter.editor.sticker.drawable.BitmapDrawableWrapper;
import app.image.bitmap.decode.BitmapDecoder;
import app.util.FileUtils;

import app.support.PagerFragmentAdapter;
import app.capture.AssetDownloadTask;
import engine.photo.editor.core.lib.effect.load.EffectConfigFactory;
import engine.photo.editor.core.lib.effect.process.EffectProcessor;
import engine.photo.editor.core.lib.effect.process.EffectConfig;
import app.capture.MosaicBuilderTask;
import app.capture.FileDownloadTask;
import app.gesture.OverlayView;

import core.common.ui.base.screen.activity.BaseActivity;

import com.selnedex.glittereffect.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Mosaic editor screen. A photo layer and a filtered layer are drawn into a square OverlayView. The
 * tabs are photo, filter, sticker and text, and EffectFragment callbacks drive every change.
 */
public class MosaicActivity extends BaseActivity implements GlitterView {
    /**
     * Shown in onCreate just before MosaicBuilderTask starts.
     */
    public LoaderDialog assetLoader;
    /**
     * Created once in onCreate and reset before each render in applyFilter, so one renderer serves
     * every filter choice.
     */
    public EffectProcessor filterRenderer;
    /**
     * Config for the chosen filter: showPreset creates it so applyFilter can read its assetFiles,
     * and applyFilter creates a fresh one before rendering.
     */
    public EffectConfig imageFilter;
    /**
     * Last preset picked; while it is null, a newly cropped photo goes to showPhoto instead of
     * applyFilter.
     */
    public NamedItem filterItem;
    /**
     * Image drawn as the top layer; showPhoto sets it to the photo when the view is first created,
     * and flipBitmaps needs it non-null.
     */
    public Bitmap filteredBitmap;
    public String stickerUrl;
    public EditorBinding binding;
    /**
     * Null until the first showPhoto call; setLayerOpacity, setFilterOpacity, setXfermode and
     * flipBitmaps all dereference it, so they rely on a photo having been shown.
     */
    public OverlayView mosaicView;
    /**
     * Side of the square editing area, set in onCreate from the screen width.
     */
    public int viewSize;
    /**
     * Passed as the third bitmap to OverlayView when showPhoto first creates the view.
     */
    public Bitmap overlayBitmap;
    public Bitmap photoBitmap;
    public DownloadDialog loadingIndicator;
    public ArrayList<Category> tabItems = new ArrayList<>();
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<Bitmap> thumbnails = new ArrayList<>();
    /**
     * onCreate recomputes tileSize from viewSize and this count, replacing the initial 50.
     */
    public int tileCount = 15;
    public int tileSize = 50;

    // Adds the sticker from the local cache, downloading it first when missing.
    public final void loadSticker() {
        // The cache file name is the URL passed through config.stripExtension, placed under the
        // sticker directory; on a miss the same path is given to FileDownloadTask as its
        // destination.
        String path = config.getStickerDir(this) + File.separator + config.stripExtension(stickerUrl);
        if (FileUtils.exists(path)) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            binding.stickerView.addSticker(new BitmapDrawableWrapper(drawable));
        } else {
            loadingIndicator.startDownload();
            new FileDownloadTask(this, stickerUrl, path, new MosaicDownloadCallback(this));
        }
    }

    // Flips the photo and the filtered layer vertically or horizontally.
    public final void flipBitmaps(boolean vertical) {
        Bitmap photo = this.photoBitmap;
        Bitmap filtered = filteredBitmap;
        Matrix matrix = new Matrix();
        if (vertical) {
            // A y scale of -1 mirrors top to bottom and the x variant below mirrors left to right;
            // createBitmap applies it over the whole bitmap, keeping its size.
            matrix.preScale(1.0F, -1.0F);
        } else {
            matrix.preScale(-1.0F, 1.0F);
        }
        // Both layers get the same matrix so they stay aligned, and photoBitmap itself is
        // replaced, so later filter renders start from the flipped photo.
        this.photoBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, false);
        Bitmap flippedFiltered = filteredBitmap = Bitmap.createBitmap(filtered, 0, 0, filtered.getWidth(), filtered.getHeight(), matrix, false);
        OverlayView view = this.mosaicView;
        Bitmap flippedPhoto = this.photoBitmap;
        int photoSize = view.size;
        // The flipped images are rescaled to the view's square side, with bitmap filtering off
        // (false).
        view.baseBitmap = Bitmap.createScaledBitmap(flippedPhoto, photoSize, photoSize, false);
        int filteredSize = view.size;
        view.topBitmap = Bitmap.createScaledBitmap(flippedFiltered, filteredSize, filteredSize, false);
        view.invalidate();
    }

    // Applies the selected filter once its asset files are present, otherwise downloads them.
    public final void applyFilter() {
        // null means the filter needs no downloaded files.
        String[] assets = imageFilter.assetFiles;
        boolean ready;
        if (assets == null) {
            ready = true;
        } else {
            ready = false;
            // Example: with three files and the second missing, ready becomes false at index 1 and
            // the third file is never checked.
            for (int index = 0; index < assets.length; index++) {
                ready = FileUtils.exists(config.getFilterDir(this) + File.separator + assets[index]);
                // every asset file has to be present
                if (!ready)
                    break;
            }
        }
        if (ready) {
            this.loadingIndicator.dismissDialog();
            // The renderer is reset and given the photo and a freshly created config before
            // render; filterItem must be non-null here, which showPreset sets before calling.
            imageFilter = EffectConfigFactory.create(filterItem.name);
            filterRenderer.reset();
            filterRenderer.setImage(photoBitmap);
            filterRenderer.setConfig(imageFilter);
            Bitmap bitmap = filteredBitmap = filterRenderer.render();
            OverlayView view = this.mosaicView;
            int size = view.size;
            view.topBitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);
            // Full alpha undoes any earlier setFilterOpacity value on topPaint, so each new filter
            // starts at full alpha.
            view.topPaint.setAlpha(255);
            view.invalidate();
        } else {
            this.loadingIndicator.showGifLoader();
            // Assets are fetched in the background. The result goes to
            // MosaicAssetDownloadCallback.
            new AssetDownloadTask(this, assets, new MosaicAssetDownloadCallback(this));
        }
    }

    // Creates the mosaic view on first use, otherwise replaces its bitmaps with the current photo.
    public final void showPhoto() {
        OverlayView view = this.mosaicView;
        if (view == null) {
            // The top layer starts as the unfiltered photo, which also gives flipBitmaps a
            // non-null bitmap before any filter is chosen.
            filteredBitmap = this.photoBitmap;
            this.mosaicView = new OverlayView(this, this.photoBitmap, overlayBitmap, this.viewSize);
            // The frame is a square of viewSize on both sides.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.viewSize, this.viewSize, Gravity.CENTER_HORIZONTAL);
            // Scales 5 px at 1280 height, e.g. a 1920 tall screen gives 1920*5/1280 = 7.
            params.topMargin = config.screenHeight * 5 / 1280;
            binding.mainFrame.setLayoutParams(params);
            binding.addview.addView(this.mosaicView);
        } else {
            Bitmap photo = this.photoBitmap;
            int size = view.size;
            // On later calls both layers get the plain photo, which replaces any filtered image
            // until applyFilter draws again; topPaint alpha goes back to full.
            view.topBitmap = view.baseBitmap = Bitmap.createScaledBitmap(photo, size, size, false);
            view.topPaint.setAlpha(255);
            view.invalidate();
        }
    }

    @Override
    public void addTextSticker(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        binding.stickerView.addSticker(new BitmapDrawableWrapper(drawable));
    }

    @Override
    public void setLayerOpacity(int opacity) {
        OverlayView view = this.mosaicView;
        // Inverted: opacity 0 gives alpha 255, 255 gives 0, and 55 gives 200.
        view.overlayPaint.setAlpha(255 - opacity);
        view.invalidate();
    }

    @Override
    public void clearGlitter() {
        // editMode is set to 16 before opening MediaActivity; onActivityResult sets it back to 15
        // when any result arrives.
        config.editMode = 16;
        startActivityForResult(new Intent(this, MediaActivity.class), 16);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reset first so every return path leaves editMode at 15 unless the crop step is being
        // started.
        config.editMode = 15;
        // Request and result codes must both match: 16 is the picker returning a path, which is
        // forwarded to CropActivity as request 17.
        if (requestCode == 16 && resultCode == 16) {
            String path = intent.getExtras().getString("path");
            this.config.editMode = 16;
            Intent cropIntent = new Intent(this, CropActivity.class);
            cropIntent.putExtra("path", path);
            startActivityForResult(cropIntent, 17);
        } else if (requestCode == 17 && resultCode == 17) {
            // The crop screen hands its bitmap back through config.photo, not the intent.
            // An already selected filter is reapplied to the new photo.
            photoBitmap = config.photo;
            config.editMode = 15;
            if (filterItem != null) {
                applyFilter();
            } else {
                showPhoto();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_cb);
        assetLoader = new LoaderDialog(this);
        loadingIndicator = new DownloadDialog(this);
        setAdOnBack(false);
        showBanner(this.binding.adFrame);
        imagePaths = getIntent().getStringArrayListExtra("images");
        // viewSize is 710/720 of the screen width and tileSize adds 1 after integer division:
        // width 1080 gives viewSize 1065, 1065/15 = 71, tileSize 72, and 15*72 = 1080 is at least
        // 1065.
        tileSize = (viewSize = config.screenWidth * 710 / 720) / tileCount + 1;
        int saveSize = config.screenHeight * 70 / 1280;
        // The button size is scaled from a 70 px button at 1280 height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(saveSize, saveSize, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        params.rightMargin = this.config.screenWidth * 5 / 720;
        this.binding.save.setLayoutParams(params);
        filterRenderer = new EffectProcessor(this);
        this.binding.save.setOnClickListener(new MosaicSaveClickListener(this));
        // The order added here is the page order. The type value is passed to each EffectFragment
        // as the "type" argument.
        FileUtils.addCategory("Photo", 15, tabItems);
        FileUtils.addCategory("Filter", 2, tabItems);
        FileUtils.addCategory("Sticker", 8, tabItems);
        tabItems.add(new Category("Text", 9));
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabItems.size(); i++) {
            Bundle arguments = new Bundle();
            // Category.count carries the tab type here, not a count: 15, 2, 8 and 9 for the four
            // tabs.
            arguments.putInt("type", tabItems.get(i).count);
            EffectFragment fragment = new EffectFragment();
            // Each fragment calls back into this activity through glitterView, which is how the
            // overrides below are reached.
            fragment.glitterView = this;
            fragment.setArguments(arguments);
            String title = tabItems.get(i).name;
            adapter.fragments.add(fragment);
            adapter.titles.add(title);
        }
        this.binding.viewPager.setAdapter(adapter);
        // The limit equals the page count, so the ViewPager keeps all four fragments alive instead
        // of recreating them on swipe.
        this.binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        styleTabs(this.binding.tabLayout);
        this.binding.viewPager.setOnPageChangeListener(new MosaicPageChangeListener(this));
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.topMargin = this.config.screenHeight * 5 / 1280;
        this.binding.bottomLinear.setLayoutParams(bottomParams);
        // 70 px at 1280 height, e.g. a 1920 tall screen gives 105 px squares for both flip
        // buttons.
        int flipSize = this.config.screenHeight * 70 / 1280;
        LinearLayout.LayoutParams flipParams = new LinearLayout.LayoutParams(flipSize, flipSize);
        flipParams.leftMargin = flipParams.rightMargin = this.config.screenWidth * 5 / 720;
        this.binding.flipv.setLayoutParams(flipParams);
        this.binding.fliph.setLayoutParams(flipParams);
        this.binding.fliph.setOnClickListener(new MosaicFlipHorizontalClickListener(this));
        this.binding.flipv.setOnClickListener(new MosaicFlipVerticalClickListener(this));
        // The loading dialog is shown before the images load in the background.
        // MosaicBuildCallback receives the loaded list.
        assetLoader.showDialog();
        new MosaicBuilderTask(this, imagePaths, new MosaicBuildCallback(this));
        this.binding.toolbar.setJazzyBarListener(this::onBackPressed);
    }

    @Override
    public void showSticker(String url) {
        // Kept in a field because loadSticker reads the URL from there; on a cache miss it is also
        // what FileDownloadTask fetches.
        stickerUrl = url;
        loadSticker();
    }

    @Override
    public void setXfermode(PorterDuffXfermode xfermode) {
        OverlayView view = this.mosaicView;
        // Sets the blend mode used by overlayPaint; invalidate redraws the view with it.
        view.overlayPaint.setXfermode(xfermode);
        view.invalidate();
    }

    @Override
    public void loadImage(String path) {
        // The path is one of imagePaths, as read from the "images" extra.
        photoBitmap = BitmapDecoder.decodeBitmap(path);
        // showPhoto creates the view on the first call and swaps the layers on later calls.
        showPhoto();
    }

    @Override
    public void setFilterOpacity(int opacity) {
        OverlayView view = this.mosaicView;
        // topPaint alpha is used as given, 0 to 255, unlike setLayerOpacity which inverts it.
        view.topPaint.setAlpha(opacity);
        view.invalidate();
    }

    @Override
    public void showPreset(NamedItem item) {
        filterItem = item;
        // Built here so applyFilter can check assetFiles; applyFilter builds it again once the
        // files are present.
        imageFilter = EffectConfigFactory.create(item.name);
        applyFilter();
    }

    /**
     * Eraser, glitter, blur, background and border calls from the fragments do nothing on this
     * screen.
     */
    @Override
    public void setEraserSize(int size) {}

    @Override
    public void setGlitter(Category item) {}

    @Override
    public void setGlitterSize(int size) {}

    @Override
    public void setBlur(int progress) {}

    @Override
    public void showBackground(String path) {}

    @Override
    public void showBorder(String url) {}
}
