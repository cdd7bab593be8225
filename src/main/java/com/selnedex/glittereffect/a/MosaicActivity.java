package com.selnedex.glittereffect.a;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.effect.core.databinding.ActivityCbBinding;
import app.dialog.DownloadDialog;
import app.effect.core.dialogs.LoadingDialog;
import app.effect.core.editor.EditorFragment;
import app.effect.core.editor.EditorListener;
import app.effect.core.listeners.MosaicFilterDownloadCallback;
import app.effect.core.listeners.MosaicFlipListener;
import app.listeners.MosaicHideClickListener;
import app.effect.core.listeners.MosaicImagesLoadedCallback;
import app.effect.core.listeners.MosaicMirrorListener;
import app.effect.core.listeners.MosaicStickerDownloadCallback;
import app.effect.core.model.FilterItem;
import app.effect.core.model.TabItem;
import app.effect.core.util.AppData;
import app.effect.core.widget.sticker.DrawableSticker;
import app.media.bitmap.decode.BitmapHelper;
import app.tools.shared.util.Helpers;

import edit.core.photo.tools.lib.adapter.ViewPagerAdapter;
import edit.core.photo.tools.lib.filter.factory.FilterAssetDownloader;
import edit.core.photo.tools.lib.filter.factory.FilterFactory;
import edit.core.photo.tools.lib.filter.render.FilterRenderer;
import edit.core.photo.tools.lib.filter.render.ImageFilter;
import edit.core.photo.tools.lib.loader.ImageListLoader;
import edit.core.photo.tools.lib.loader.StickerDownloader;
import edit.core.photo.tools.lib.view.MosaicView;

import lib.core.ui.screen.common.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Mosaic editor screen. A photo layer and a filtered layer are drawn into a square MosaicView. The
 * tabs are photo, filter, sticker and text, and EditorFragment callbacks drive every change.
 */
public class MosaicActivity extends BaseActivity implements EditorListener {
    public static final int DEFAULT_STATE;
    public LoadingDialog loadingDialog;
    public FilterRenderer filterRenderer;
    public ImageFilter imageFilter;
    public FilterItem filterItem;
    public Bitmap filteredBitmap;
    public String stickerUrl;
    public ActivityCbBinding binding;
    public MosaicView mosaicView;
    public int viewSize;
    public Bitmap overlayBitmap;
    public Bitmap photoBitmap;
    public DownloadDialog downloadDialog;
    public ArrayList<TabItem> tabItems = new ArrayList<>();
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Tiles per side of the square view. tileSize is recomputed from the screen width in onCreate.
     */
    public int tileCount = 15;
    public int tileSize = 50;

    static {
        DEFAULT_STATE = 0;
    }

    // Adds the sticker from the local cache, downloading it first when missing.
    public final void loadSticker() {
        String path = appData.getStickerDir(this) + File.separator + appData.getFileName(stickerUrl);
        if (Helpers.fileExists(path)) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            binding.stickerView.addSticker(new DrawableSticker(drawable));
        } else {
            downloadDialog.showStickerProgress();
            new StickerDownloader(this, stickerUrl, path, new MosaicStickerDownloadCallback(this));
        }
    }

    // Flips the photo and the filtered layer vertically or horizontally.
    public final void flip(boolean vertical) {
        Bitmap photo = this.photoBitmap;
        Bitmap filtered = filteredBitmap;
        Matrix matrix = new Matrix();
        if (vertical) {
            // A -1 y scale mirrors top to bottom. The x scale below mirrors left to right instead.
            // Applying the same flip twice restores the original.
            matrix.preScale(1.0F, -1.0F);
        } else {
            matrix.preScale(-1.0F, 1.0F);
        }
        // Both full-size layers are flipped with the same matrix so they stay aligned. Later
        // filter renders start from the flipped photo.
        this.photoBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, false);
        Bitmap flippedFiltered = filteredBitmap = Bitmap.createBitmap(filtered, 0, 0, filtered.getWidth(), filtered.getHeight(), matrix, false);
        MosaicView view = this.mosaicView;
        Bitmap flippedPhoto = this.photoBitmap;
        int photoSize = view.size;
        // The view keeps its own copies scaled to its square size. The full-size bitmaps above
        // stay untouched.
        view.photoBitmap = Bitmap.createScaledBitmap(flippedPhoto, photoSize, photoSize, false);
        int filteredSize = view.size;
        view.filteredBitmap = Bitmap.createScaledBitmap(flippedFiltered, filteredSize, filteredSize, false);
        view.invalidate();
    }

    // Applies the selected filter once its asset files are present, otherwise downloads them.
    public final void applyFilter() {
        String[] assets = imageFilter.requiredAssets;
        boolean ready;
        if (assets == null) {
            ready = true;
        } else {
            ready = false;
            for (int index = 0; index < assets.length; index++) {
                ready = Helpers.fileExists(appData.getFilterDir(this) + File.separator + assets[index]);
            }
        }
        if (ready) {
            this.downloadDialog.close();
            // Each render uses a fresh filter instance built from the selected item's name.
            imageFilter = FilterFactory.create(filterItem.name);
            filterRenderer.reset();
            // The filter runs on the full-size photo. Only the copy handed to the view is scaled
            // down.
            filterRenderer.setImage(photoBitmap);
            filterRenderer.setFilter(imageFilter);
            Bitmap bitmap = filteredBitmap = filterRenderer.getFilteredBitmap();
            MosaicView view = this.mosaicView;
            int size = view.size;
            view.filteredBitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);
            // Resets the filter layer to fully opaque, whatever the opacity slider was at before.
            view.filterPaint.setAlpha(255);
            view.invalidate();
        } else {
            this.downloadDialog.showFilterProgress();
            // Assets are fetched in the background. The result goes to
            // MosaicFilterDownloadCallback.
            new FilterAssetDownloader(this, assets, new MosaicFilterDownloadCallback(this));
        }
    }

    // Creates the mosaic view on first use, otherwise replaces its bitmaps with the current photo.
    public final void showPhoto() {
        MosaicView view = this.mosaicView;
        if (view == null) {
            // The filtered layer starts as the plain photo, so flip has a non-null second layer
            // before any filter is chosen.
            filteredBitmap = this.photoBitmap;
            this.mosaicView = new MosaicView(this, this.photoBitmap, overlayBitmap, this.viewSize);
            int size;
            // Gravity 1 is CENTER_HORIZONTAL. The frame is a square of viewSize on both sides.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size = this.viewSize, size, 1);
            // Margin is scaled against a 1280 px reference height, e.g. screenHeight 1920 gives 7
            // px.
            params.topMargin = appData.screenHeight * 5 / 1280;
            binding.canvasFrame.setLayoutParams(params);
            binding.canvasContainer.addView(this.mosaicView);
        } else {
            Bitmap photo = this.photoBitmap;
            int size = view.size;
            // Both view layers get the same scaled photo, so a new photo shows unfiltered here
            // until a filter is applied again.
            view.filteredBitmap = view.photoBitmap = Bitmap.createScaledBitmap(photo, size, size, false);
            view.filterPaint.setAlpha(255);
            view.invalidate();
        }
    }

    @Override
    public void onStickerBitmap(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        binding.stickerView.addSticker(new DrawableSticker(drawable));
    }

    @Override
    public void onBlendOpacity(int opacity) {
        MosaicView view = this.mosaicView;
        // The slider is inverted for the blend layer: opacity 0 gives alpha 255, opacity 100 gives
        // 155, and 255 gives 0.
        view.blendPaint.setAlpha(255 - opacity);
        view.invalidate();
    }

    @Override
    public void onPickPhoto() {
        // State 16 marks the picker as open. The same value is the request code checked in
        // onActivityResult.
        appData.state = 16;
        startActivityForResult(new Intent(this, MediaActivity.class), 16);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        AppData appData = this.appData;
        // Every result first resets state to 15. It becomes 16 again only while the crop screen is
        // open.
        appData.state = 15;
        // Each step must return its own request code as the result code: 16 from the picker, 17
        // from the crop screen. Any other result is ignored.
        if (requestCode == 16 && resultCode == 16) {
            String path = intent.getExtras().getString("path");
            this.appData.state = 16;
            Intent cropIntent = new Intent(this, CropActivity.class);
            cropIntent.putExtra("path", path);
            startActivityForResult(cropIntent, 17);
        } else if (requestCode == 17 && resultCode == 17) {
            // The crop screen hands its bitmap back through appData.croppedBitmap, not the intent.
            // An already selected filter is reapplied to the new photo.
            photoBitmap = appData.croppedBitmap;
            appData.state = 15;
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
        this.binding = (ActivityCbBinding) DataBindingUtil.setContentView(this, com.selnedex.glittereffect.R.layout.activity_cb);
        loadingDialog = new LoadingDialog(this);
        downloadDialog = new DownloadDialog(this);
        int i = 0;
        setupScreen(false);
        setupHeader(this.binding.headerLayout);
        imagePaths = getIntent().getStringArrayListExtra("images");
        AppData appData = this.appData;
        // For screenWidth 720, viewSize is 710 and tileSize is 710 / 15 + 1 = 48. The +1 makes 15
        // tiles span at least the view after integer division, since 15 × 48 = 720 ≥ 710.
        tileSize = (viewSize = appData.screenWidth * 710 / 720) / tileCount + 1;
        int hideSize = appData.screenHeight * 70 / 1280;
        // Gravity 21 is CENTER_VERTICAL | RIGHT. The button size is scaled from a 70 px button at
        // 1280 height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(hideSize, hideSize, 21);
        params.rightMargin = this.appData.screenWidth * 5 / 720;
        this.binding.hideButton.setLayoutParams(params);
        filterRenderer = new FilterRenderer(this);
        this.binding.hideButton.setOnClickListener(new MosaicHideClickListener(this));
        // The order added here is the page order. The type value is passed to each EditorFragment
        // as the "type" argument.
        Helpers.addTab("Photo", 15, tabItems);
        Helpers.addTab("Filter", 2, tabItems);
        Helpers.addTab("Sticker", 8, tabItems);
        tabItems.add(new TabItem("Text", 9));
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (; i < tabItems.size(); i++) {
            Bundle arguments = new Bundle();
            arguments.putInt("type", tabItems.get(i).type);
            EditorFragment fragment = new EditorFragment();
            // The listener is set as a field, not in the arguments bundle.
            fragment.listener = this;
            fragment.setArguments(arguments);
            String title = tabItems.get(i).title;
            adapter.fragments.add(fragment);
            adapter.titles.add(title);
        }
        this.binding.viewPager.setAdapter(adapter);
        // The limit equals the page count, so every editor page is kept alive rather than rebuilt
        // when swiped away.
        this.binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        ActivityCbBinding binding = this.binding;
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        styleTabs(this.binding.tabLayout);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, -2);
        params1.topMargin = this.appData.screenHeight * 5 / 1280;
        this.binding.controlsLayout.setLayoutParams(params1);
        int flipSize = this.appData.screenHeight * 70 / 1280;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(flipSize, flipSize);
        params2.leftMargin = params2.rightMargin = this.appData.screenWidth * 5 / 720;
        this.binding.flipButton.setLayoutParams(params2);
        this.binding.mirrorButton.setLayoutParams(params2);
        this.binding.mirrorButton.setOnClickListener(new MosaicMirrorListener(this));
        this.binding.flipButton.setOnClickListener(new MosaicFlipListener(this));
        // The loading dialog is shown before the images load in the background.
        // MosaicImagesLoadedCallback receives the loaded list.
        loadingDialog.showLoading();
        new ImageListLoader(this, imagePaths, new MosaicImagesLoadedCallback(this));
        this.binding.jazzyBar.setJazzyBarListener(this::onBackPressed);
    }

    @Override
    public void onStickerSelected(String url) {
        stickerUrl = url;
        loadSticker();
    }

    @Override
    public void onBlendModeSelected(PorterDuffXfermode xfermode) {
        MosaicView view = this.mosaicView;
        view.blendPaint.setXfermode(xfermode);
        view.invalidate();
    }

    @Override
    public void onPhotoSelected(int index) {
        // The index refers to imagePaths as read from the "images" extra.
        photoBitmap = BitmapHelper.decodeBitmap(imagePaths.get(index));
        showPhoto();
    }

    @Override
    public void onFilterOpacity(int opacity) {
        MosaicView view = this.mosaicView;
        view.filterPaint.setAlpha(opacity);
        view.invalidate();
    }

    @Override
    public void onFilterSelected(FilterItem item) {
        filterItem = item;
        imageFilter = FilterFactory.create(item.name);
        applyFilter();
    }

    @Override
    public void onFontSelected(String font) {}

    @Override
    public void onItemSelected(TabItem item) {}

    @Override
    public void onColorSelected(int color) {}

    @Override
    public void onSizeChanged(int size) {}

    @Override
    public void onBackgroundSelected(String path) {}

    @Override
    public void onFrameSelected(String url) {}
}
