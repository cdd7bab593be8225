/*
 * Abstract holder for the profile editor layout's thirteen child views, including the sticker
 * view, its tab strip and its pager. A subclass resolves the views and passes them through the
 * constructor. The constructor runs ViewDataBinding's setup and then stores each argument in the
 * field of the same name. Every field is final, so the set of views is fixed once construction
 * ends.
 */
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
 * Holds the profile editor's views: frames, toolbar images, sticker view, tabs and pager.
 */
public abstract class ProfileEditorBaseBinding extends ViewDataBinding {

    /**
     * mainFrame, contentView, addview and adFrame are all FrameLayouts, and ProfileEditorBinding
     * fills them from slots 5, 6, 7 and 13.
     */
    public final FrameLayout mainFrame;

    public final FrameLayout contentView;

    public final LinearLayout bottomLinear;

    public final FrameLayout addview;

    public final FrameLayout adFrame;

    /**
     * save, fliph, border and flipv are the four ImageViews, filled from slots 4, 2, 8 and 3 in
     * ProfileEditorBinding.
     */
    public final ImageView save;

    public final ImageView fliph;

    public final ImageView border;

    public final StickerView stickerView;

    public final TabLayout tabLayout;

    public final JazzyToolbar toolbar;

    public final JazzyViewPager viewPager;

    public final ImageView flipv;

    /**
     * The parameter order differs from the field order and starts with adFrame, so a subclass
     * must pass views in exactly this order. There are four ImageViews and four FrameLayouts, so a
     * swap still compiles but binds the wrong view.
     */
    public ProfileEditorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adFrame
        , FrameLayout addview
        , ImageView border
        , LinearLayout bottomLinear
        , FrameLayout contentView
        , ImageView fliph
        , ImageView flipv
        , FrameLayout mainFrame
        , ImageView save
        , StickerView stickerView
        , TabLayout tabLayout
        , JazzyToolbar toolbar
        , JazzyViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adFrame = adFrame;
        this.addview = addview;
        this.border = border;
        this.bottomLinear = bottomLinear;
        this.contentView = contentView;
        this.fliph = fliph;
        this.flipv = flipv;
        this.mainFrame = mainFrame;
        this.save = save;
        this.stickerView = stickerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

}
