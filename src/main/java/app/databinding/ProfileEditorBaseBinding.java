package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.glittereffect.v.JazzyToolbar;
import com.selnedex.glittereffect.v.JazzyViewPager;
import com.selnedex.glittereffect.v.sticker.StickerView;

/**
 * Holds the effect editor's views: frames, toolbar images, sticker view, tabs and pager.
 */
public abstract class ProfileEditorBaseBinding extends ViewDataBinding {

    public final FrameLayout adContainer;

    public final FrameLayout addFrame;

    public final LinearLayout bottomLinear;

    public final FrameLayout contentView;

    public final FrameLayout mainFrame;

    public final ImageView doneImage;

    public final ImageView redoImage;

    public final ImageView saveImage;

    public final StickerView stickerView;

    public final TabLayout tabLayout;

    public final JazzyToolbar toolbar;

    public final JazzyViewPager viewPager;

    public final ImageView undoImage;

    /**
     * The parameter order differs from the field order and starts with mainFrame, so a subclass
     * must pass views in exactly this order. There are four ImageViews and four FrameLayouts, so a
     * swap still compiles but binds the wrong view.
     */
    public ProfileEditorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mainFrame
        , FrameLayout contentView
        , ImageView saveImage
        , LinearLayout bottomLinear
        , FrameLayout addFrame
        , ImageView redoImage
        , ImageView undoImage
        , FrameLayout adContainer
        , ImageView doneImage
        , StickerView stickerView
        , TabLayout tabLayout
        , JazzyToolbar toolbar
        , JazzyViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainFrame = mainFrame;
        this.contentView = contentView;
        this.saveImage = saveImage;
        this.bottomLinear = bottomLinear;
        this.addFrame = addFrame;
        this.redoImage = redoImage;
        this.undoImage = undoImage;
        this.adContainer = adContainer;
        this.doneImage = doneImage;
        this.stickerView = stickerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

}
