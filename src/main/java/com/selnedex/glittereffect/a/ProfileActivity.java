/*
 * Runs a single-photo editor. onCreate decodes the image at the "path" extra, shows it in an
 * ImageTransformView inside a square frame and builds Border, Filter, Sticker and Text pages whose
 * EffectFragments call back through GlitterView. Filters render from photoBitmap into
 * filteredBitmap, which is scaled to the view's base bitmap size; borders load with Glide into the
 * border ImageView; stickers go to the sticker view. flipBitmaps mirrors both layers and rescales
 * them by aspect ratio. Only the border, filter, filter-opacity, sticker and text callbacks do
 * anything here, and the rest are empty.
 */
package com.selnedex.glittereffect.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ProfileEditorBaseBinding;
import app.dialog.DownloadDialog;
import app.dialog.LoaderDialog;
import app.main.listeners.EffectFragment;
import app.main.listeners.GlitterView;
import app.listeners.ProfileAssetDownloadCallback;
import app.listeners.ProfileFlipVerticalClickListener;
import app.listeners.ProfileFlipHorizontalClickListener;
import app.listeners.ProfileSaveClickListener;
import app.listeners.ProfilePageChangeListener;
import app.listeners.ProfileDownloadCallback;
import app.model.NamedItem;
import app.model.Category;
import app.glitter.editor.sticker.drawable.BitmapDrawableWrapper;
import app.image.bitmap.decode.BitmapDecoder;
import app.util.FileUtils;

import com.bumptech.glide.Glide;
import com.selnedex.glittereffect.R;

import app.support.PagerFragmentAdapter;
import app.capture.AssetDownloadTask;
import engine.photo.editor.core.lib.effect.load.EffectConfigFactory;
import engine.photo.editor.core.lib.effect.process.EffectProcessor;
import engine.photo.editor.core.lib.effect.process.EffectConfig;
import app.capture.ImageLoadListener;
import app.capture.ImageLoader;
import app.capture.FileDownloadTask;
import app.gesture.ImageTransformView;

import core.common.ui.base.screen.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class ProfileActivity extends BaseActivity implements GlitterView {
    public ProfileEditorBaseBinding binding;
    /**
     * Created once in onCreate with the decoded photo and the square side, so it is non-null for
     * all later callbacks.
     */
    public ImageTransformView profileView;
    public Bitmap photoBitmap;
    public DownloadDialog loadingIndicator;
    public LoaderDialog assetLoader;
    public EffectProcessor filterRenderer;
    public EffectConfig imageFilter;
    /**
     * applyFilter reads its name, so showPreset sets it before calling.
     */
    public NamedItem filterItem;
    /**
     * Starts equal to photoBitmap in onCreate, so flipBitmaps works before any filter is chosen.
     */
    public Bitmap filteredBitmap;
    public String stickerUrl;
    public ArrayList<Category> tabItems = new ArrayList<>();

    // Adds the sticker from the local cache, downloading it first when missing.
    public final void loadSticker() {
        // The cache file name is the stripped URL under the sticker directory; on a miss
        // FileDownloadTask is given this path as its destination and ProfileDownloadCallback
        // receives the result.
        String path = config.getStickerDir(this) + File.separator + config.stripExtension(stickerUrl);
        if (FileUtils.exists(path)) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            binding.stickerView.addSticker(new BitmapDrawableWrapper(drawable));
        } else {
            loadingIndicator.startDownload();
            new FileDownloadTask(this, stickerUrl, path, new ProfileDownloadCallback(this));
        }
    }

    // Flips the photo and the filtered layer, then rescales both to fit the view.
    public final void flipBitmaps(boolean vertical) {
        Bitmap photo = this.photoBitmap;
        Bitmap filtered = this.filteredBitmap;
        Matrix matrix = new Matrix();
        if (vertical) {
            matrix.preScale(1.0F, -1.0F);
        } else {
            matrix.preScale(-1.0F, 1.0F);
        }
        // Both layers use one matrix and photoBitmap is replaced, so later filters render from the
        // mirrored photo.
        this.photoBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, false);
        Bitmap bitmap = Bitmap.createBitmap(filtered, 0, 0, filtered.getWidth(), filtered.getHeight(), matrix, false);
        this.filteredBitmap = bitmap;
        ImageTransformView view = this.profileView;
        Bitmap flippedPhoto = this.photoBitmap;
        // A portrait result fits its height to view.size and a landscape or square one fits its
        // width: a 600x800 photo with size 1065 gets width 600*1065/800 = 798, so both layers
        // become 798x1065.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            int size = view.size;
            int width = flippedPhoto.getWidth() * size / flippedPhoto.getHeight();
            view.bitmap = Bitmap.createScaledBitmap(flippedPhoto, width, size, false);
            view.displayBitmap = Bitmap.createScaledBitmap(bitmap, width, size, false);
        } else {
            int size = view.size;
            int height = flippedPhoto.getHeight() * size / flippedPhoto.getWidth();
            view.bitmap = Bitmap.createScaledBitmap(flippedPhoto, size, height, false);
            view.displayBitmap = Bitmap.createScaledBitmap(bitmap, size, height, false);
        }
        view.invalidate();
    }

    // Applies the selected filter once its asset files are present, otherwise downloads them.
    public final void applyFilter() {
        // null means no downloaded files are needed.
        String[] assets = imageFilter.assetFiles;
        boolean ready;
        if (assets == null) {
            ready = true;
        } else {
            ready = false;
            for (int index = 0; index < assets.length; index++) {
                // The loop breaks on the first missing file, leaving ready false; it ends true
                // only after every listed file is found.
                ready = FileUtils.exists(config.getFilterDir(this) + File.separator + assets[index]);
                // every asset file has to be present
                if (!ready)
                    break;
            }
        }
        if (ready) {
            loadingIndicator.dismissDialog();
            // The renderer is reset and given the current photo and a freshly built config;
            // filterItem is non-null because showPreset sets it before calling here.
            imageFilter = EffectConfigFactory.create(filterItem.name);
            filterRenderer.reset();
            filterRenderer.setImage(photoBitmap);
            filterRenderer.setConfig(imageFilter);
            Bitmap bitmap = filterRenderer.render();
            filteredBitmap = bitmap;
            ImageTransformView view = this.profileView;
            // The filtered layer takes the photo layer's size (fitted to the height at first, to
            // the longer side after flipBitmaps), so the two stay aligned, landscape photos too.
            view.displayBitmap = Bitmap.createScaledBitmap(bitmap, view.bitmap.getWidth(), view.bitmap.getHeight(), false);
            // Full alpha cancels any earlier setFilterOpacity value on imagePaint.
            view.imagePaint.setAlpha(255);
            view.invalidate();
        } else {
            loadingIndicator.showGifLoader();
            // Assets are fetched in the background. The result goes to
            // ProfileAssetDownloadCallback.
            new AssetDownloadTask(this, assets, new ProfileAssetDownloadCallback(this));
        }
    }

    @Override
    public void addTextSticker(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        binding.stickerView.addSticker(new BitmapDrawableWrapper(drawable));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        assetLoader = new LoaderDialog(this);
        loadingIndicator = new DownloadDialog(this);
        setAdOnBack(false);
        showBanner(this.binding.adFrame);
        // Decoded once from the "path" extra; loadImage is empty here, so the photo is only set at
        // this point or by flipBitmaps.
        Bitmap bitmap = photoBitmap = BitmapDecoder.decodeBitmap(getIntent().getExtras().getString("path"));
        // 710/720 of the screen width: 1080 gives 1065, used for both sides of the frame and the
        // view.
        int viewSize = config.screenWidth * 710 / 720;
        filteredBitmap = bitmap;
        profileView = new ImageTransformView(this, photoBitmap, viewSize);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewSize, viewSize, Gravity.CENTER_HORIZONTAL);
        // 5 px at 1280 height, e.g. a 1920 tall screen gives 7.
        params.topMargin = config.screenHeight * 5 / 1280;
        this.binding.mainFrame.setLayoutParams(params);
        this.binding.addview.addView(profileView);
        int doneSize = config.screenHeight * 70 / 1280;
        // The button size is scaled from a 70 px button at 1280 height.
        FrameLayout.LayoutParams doneParams = new FrameLayout.LayoutParams(doneSize, doneSize, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        doneParams.rightMargin = config.screenWidth * 5 / 720;
        this.binding.save.setLayoutParams(doneParams);
        filterRenderer = new EffectProcessor(this);
        this.binding.save.setOnClickListener(new ProfileSaveClickListener(this));
        // The order added here is the page order. The type value is passed to each EffectFragment
        // as the "type" argument.
        FileUtils.addCategory("Border", 7, tabItems);
        FileUtils.addCategory("Filter", 2, tabItems);
        FileUtils.addCategory("Sticker", 8, tabItems);
        tabItems.add(new Category("Text", 9));
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabItems.size(); i++) {
            Bundle arguments = new Bundle();
            // Category.count holds the tab type here, not a count: 7, 2, 8 and 9.
            arguments.putInt("type", tabItems.get(i).count);
            EffectFragment fragment = new EffectFragment();
            fragment.glitterView = this;
            fragment.setArguments(arguments);
            String title = tabItems.get(i).name;
            adapter.fragments.add(fragment);
            adapter.titles.add(title);
        }
        this.binding.viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all four fragments alive across swipes.
        this.binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        styleTabs(this.binding.tabLayout);
        this.binding.viewPager.setOnPageChangeListener(new ProfilePageChangeListener(this));
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.topMargin = config.screenHeight * 5 / 1280;
        this.binding.bottomLinear.setLayoutParams(bottomParams);
        // 70 px at 1280 height, e.g. a 1920 tall screen gives 105 px flip buttons.
        int flipSize = config.screenHeight * 70 / 1280;
        LinearLayout.LayoutParams flipParams = new LinearLayout.LayoutParams(flipSize, flipSize);
        flipParams.leftMargin = flipParams.rightMargin = config.screenWidth * 5 / 720;
        this.binding.flipv.setLayoutParams(flipParams);
        this.binding.fliph.setLayoutParams(flipParams);
        this.binding.fliph.setOnClickListener(new ProfileFlipHorizontalClickListener(this));
        this.binding.flipv.setOnClickListener(new ProfileFlipVerticalClickListener(this));
        this.binding.toolbar.setJazzyBarListener(this::onBackPressed);
    }

    @Override
    public void showSticker(String url) {
        // loadSticker reads the URL from this field.
        this.stickerUrl = url;
        loadSticker();
    }

    @Override
    public void setFilterOpacity(int opacity) {
        ImageTransformView view = this.profileView;
        // imagePaint alpha is used as given, 0 to 255; it is the same paint applyFilter resets to
        // 255.
        view.imagePaint.setAlpha(opacity);
        view.invalidate();
    }

    @Override
    public void showPreset(NamedItem filterItem) {
        this.filterItem = filterItem;
        imageFilter = EffectConfigFactory.create(filterItem.name);
        applyFilter();
    }

    // Loads the selected border into the frame image while the loading dialog is shown.
    @Override
    public void showBorder(String url) {
        // The dialog is shown before Glide starts. It is then handed to ImageLoadListener along
        // with the ImageLoader instance, and that listener receives the load result.
        ImageLoader manager = ImageLoader.getInstance();
        ImageView frameImage = binding.border;
        LoaderDialog dialog = assetLoader;
        dialog.showDialog();
        Glide.with(this).asDrawable().load(url).listener(new ImageLoadListener(manager, dialog)).into(frameImage);
    }

    /**
     * Eraser, layer opacity, glitter, blur, glitter-clear, background, blend and image-load calls
     * are ignored on this screen.
     */
    @Override
    public void setEraserSize(int size) {}

    @Override
    public void setLayerOpacity(int opacity) {}

    @Override
    public void setGlitter(Category item) {}

    @Override
    public void setGlitterSize(int size) {}

    @Override
    public void setBlur(int progress) {}

    @Override
    public void clearGlitter() {}

    @Override
    public void showBackground(String path) {}

    @Override
    public void setXfermode(PorterDuffXfermode xfermode) {}

    @Override
    public void loadImage(String path) {}
}
