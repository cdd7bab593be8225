package com.selnedex.glittereffect.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.effect.core.databinding.ActivityProfileBinding;
import app.dialog.DownloadDialog;
import app.effect.core.dialogs.LoadingDialog;
import app.effect.core.editor.EditorFragment;
import app.effect.core.editor.EditorListener;
import app.effect.core.listeners.ProfileFilterDownloadCallback;
import app.effect.core.listeners.ProfileFlipListener;
import app.listeners.ProfileHideClickListener;
import app.effect.core.listeners.ProfileMirrorListener;
import app.listeners.ProfilePageChangeListener;
import app.effect.core.listeners.ProfileStickerDownloadCallback;
import app.effect.core.model.FilterItem;
import app.effect.core.model.TabItem;
import app.effect.core.util.ImageRequest;
import app.effect.core.util.ImageRequests;
import app.effect.core.widget.sticker.DrawableSticker;
import app.media.bitmap.decode.BitmapHelper;
import app.tools.shared.util.Helpers;

import com.bumptech.glide.Glide;
import com.selnedex.glittereffect.R;

import edit.core.photo.tools.lib.adapter.ViewPagerAdapter;
import edit.core.photo.tools.lib.filter.factory.FilterAssetDownloader;
import edit.core.photo.tools.lib.filter.factory.FilterFactory;
import edit.core.photo.tools.lib.filter.render.FilterRenderer;
import edit.core.photo.tools.lib.filter.render.ImageFilter;
import app.capture.ImageLoadListener;
import edit.core.photo.tools.lib.loader.ImageLoadManager;
import edit.core.photo.tools.lib.loader.StickerDownloader;
import edit.core.photo.tools.lib.view.ProfileView;

import lib.core.ui.screen.common.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Single-photo editor with border, filter, sticker and text tabs. The photo path comes from the
 * "path" intent extra.
 */
public class ProfileActivity extends BaseActivity implements EditorListener {
    public static final int DEFAULT_STATE;
    public ActivityProfileBinding binding;
    public ProfileView profileView;
    public Bitmap photoBitmap;
    public DownloadDialog downloadDialog;
    public LoadingDialog loadingDialog;
    public FilterRenderer filterRenderer;
    public ImageFilter imageFilter;
    public FilterItem filterItem;
    public Bitmap filteredBitmap;
    public String stickerUrl;
    public ArrayList<TabItem> tabItems = new ArrayList<>();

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
            new StickerDownloader(this, stickerUrl, path, new ProfileStickerDownloadCallback(this));
        }
    }

    // Flips the photo and the filtered layer, then rescales both to fit the view.
    public final void flip(boolean vertical) {
        Bitmap photo = this.photoBitmap;
        Bitmap filtered = this.filteredBitmap;
        Matrix matrix = new Matrix();
        if (vertical) {
            matrix.preScale(1.0F, -1.0F);
        } else {
            matrix.preScale(-1.0F, 1.0F);
        }
        // Both full-size layers are flipped with the same matrix so they stay aligned. Later
        // filter renders start from the flipped photo.
        this.photoBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, false);
        Bitmap bitmap = Bitmap.createBitmap(filtered, 0, 0, filtered.getWidth(), filtered.getHeight(), matrix, false);
        this.filteredBitmap = bitmap;
        ProfileView view = this.profileView;
        Bitmap flippedPhoto = this.photoBitmap;
        // The longer side is fitted to view.size and the aspect ratio is kept. A 1000×1500 photo
        // at size 710 becomes 473×710. A 1500×1000 photo becomes 710×473.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            int size = view.size;
            // Multiplying before dividing keeps integer precision: 1000 * 710 / 1500 = 473.
            int width = flippedPhoto.getWidth() * size / flippedPhoto.getHeight();
            view.photoBitmap = Bitmap.createScaledBitmap(flippedPhoto, width, size, false);
            view.filteredBitmap = Bitmap.createScaledBitmap(bitmap, width, size, false);
        } else {
            int size = view.size;
            int height = flippedPhoto.getHeight() * size / flippedPhoto.getWidth();
            view.photoBitmap = Bitmap.createScaledBitmap(flippedPhoto, size, height, false);
            view.filteredBitmap = Bitmap.createScaledBitmap(bitmap, size, height, false);
        }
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
            downloadDialog.close();
            // Each render uses a fresh filter instance built from the selected item's name, run on
            // the full-size photo.
            imageFilter = FilterFactory.create(filterItem.name);
            filterRenderer.reset();
            filterRenderer.setImage(photoBitmap);
            filterRenderer.setFilter(imageFilter);
            Bitmap bitmap = filterRenderer.getFilteredBitmap();
            filteredBitmap = bitmap;
            ProfileView view = this.profileView;
            int size = view.size;
            // The filtered layer is always fitted to the view height with width in proportion. For
            // example, 1000×1500 at size 710 gives 473×710.
            view.filteredBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * size / bitmap.getHeight(), size, false);
            // Resets the filter layer to fully opaque, whatever the opacity slider was at before.
            view.filterPaint.setAlpha(255);
            view.invalidate();
        } else {
            downloadDialog.showFilterProgress();
            // Assets are fetched in the background. The result goes to
            // ProfileFilterDownloadCallback.
            new FilterAssetDownloader(this, assets, new ProfileFilterDownloadCallback(this));
        }
    }

    @Override
    public void onStickerBitmap(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        binding.stickerView.addSticker(new DrawableSticker(drawable));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (ActivityProfileBinding) DataBindingUtil.setContentView(this, R.layout.activity_profile);
        loadingDialog = new LoadingDialog(this);
        downloadDialog = new DownloadDialog(this);
        int i = 0;
        setupScreen(false);
        setupHeader(this.binding.headerLayout);
        // The filtered layer starts as the plain photo, so flip and opacity changes work before
        // any filter is chosen.
        Bitmap bitmap = photoBitmap = BitmapHelper.decodeBitmap(getIntent().getExtras().getString("path"));
        // The view is a square 710/720 of the screen width, e.g. 710 px on a 720 px screen.
        int viewSize = appData.screenWidth * 710 / 720;
        filteredBitmap = bitmap;
        profileView = new ProfileView(this, photoBitmap, viewSize);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewSize, viewSize, 1);
        params.topMargin = appData.screenHeight * 5 / 1280;
        this.binding.canvasFrame.setLayoutParams(params);
        this.binding.canvasContainer.addView(profileView);
        int hideSize = appData.screenHeight * 70 / 1280;
        // Gravity 21 is CENTER_VERTICAL | RIGHT. The button size is scaled from a 70 px button at
        // 1280 height.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(hideSize, hideSize, 21);
        params1.rightMargin = appData.screenWidth * 5 / 720;
        this.binding.hideButton.setLayoutParams(params1);
        filterRenderer = new FilterRenderer(this);
        this.binding.hideButton.setOnClickListener(new ProfileHideClickListener(this));
        // The order added here is the page order. The type value is passed to each EditorFragment
        // as the "type" argument.
        Helpers.addTab("Border", 7, tabItems);
        Helpers.addTab("Filter", 2, tabItems);
        Helpers.addTab("Sticker", 8, tabItems);
        tabItems.add(new TabItem("Text", 9));
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (; i < tabItems.size(); i++) {
            Bundle arguments = new Bundle();
            arguments.putInt("type", tabItems.get(i).type);
            EditorFragment fragment = new EditorFragment();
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
        ActivityProfileBinding binding = this.binding;
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        styleTabs(this.binding.tabLayout);
        this.binding.viewPager.setOnPageChangeListener(new ProfilePageChangeListener(this));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, -2);
        params2.topMargin = appData.screenHeight * 5 / 1280;
        this.binding.controlsLayout.setLayoutParams(params2);
        int flipSize = appData.screenHeight * 70 / 1280;
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(flipSize, flipSize);
        params3.leftMargin = params3.rightMargin = appData.screenWidth * 5 / 720;
        this.binding.flipButton.setLayoutParams(params3);
        this.binding.mirrorButton.setLayoutParams(params3);
        this.binding.mirrorButton.setOnClickListener(new ProfileMirrorListener(this));
        this.binding.flipButton.setOnClickListener(new ProfileFlipListener(this));
        this.binding.jazzyBar.setJazzyBarListener(this::onBackPressed);
    }

    @Override
    public void onStickerSelected(String url) {
        this.stickerUrl = url;
        loadSticker();
    }

    @Override
    public void onFilterOpacity(int opacity) {
        ProfileView view = this.profileView;
        view.filterPaint.setAlpha(opacity);
        view.invalidate();
    }

    @Override
    public void onFilterSelected(FilterItem filterItem) {
        this.filterItem = filterItem;
        imageFilter = FilterFactory.create(filterItem.name);
        applyFilter();
    }

    // Loads the selected border into the frame image while the loading dialog is shown.
    @Override
    public void onFrameSelected(String url) {
        ImageLoadManager manager = ImageLoadManager.getInstance();
        ImageView frameImage = binding.frameImage;
        LoadingDialog dialog = loadingDialog;
        // The dialog is shown before the request starts. It is passed to ImageLoadListener along
        // with the load manager.
        dialog.showLoading();
        ((ImageRequest) ((ImageRequests) Glide.with(this)).asImage().load(url)).listener(new ImageLoadListener(manager, dialog)).into(frameImage);
    }

    @Override
    public void onFontSelected(String font) {}

    @Override
    public void onBlendOpacity(int opacity) {}

    @Override
    public void onItemSelected(TabItem item) {}

    @Override
    public void onColorSelected(int color) {}

    @Override
    public void onSizeChanged(int size) {}

    @Override
    public void onPickPhoto() {}

    @Override
    public void onBackgroundSelected(String path) {}

    @Override
    public void onBlendModeSelected(PorterDuffXfermode xfermode) {}

    @Override
    public void onPhotoSelected(int index) {}
}
