/*
 * Holds the sticker editor's views in final fields. These are four FrameLayouts (ad, add view,
 * content and main frame), a bottom LinearLayout, a save ImageView, the StickerView, a TabLayout,
 * a JazzyToolbar and a JazzyViewPager. The binding component, root and field count go to
 * ViewDataBinding before the ten view arguments are stored.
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

public abstract class StickerEditorBaseBinding extends ViewDataBinding {

    public final FrameLayout adFrame;

    public final FrameLayout addView;

    public final LinearLayout bottomLinear;

    public final FrameLayout contentView;

    public final FrameLayout mainFrame;

    public final ImageView save;

    public final StickerView stickerView;

    public final TabLayout tabLayout;

    public final JazzyToolbar toolbar;

    public final JazzyViewPager viewPager;

    /**
     * Parameters follow the field declaration order above. Several share the FrameLayout type, so
     * swapping adFrame, addView, contentView or mainFrame still compiles.
     */
    public StickerEditorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adFrame
        , FrameLayout addView
        , LinearLayout bottomLinear
        , FrameLayout contentView
        , FrameLayout mainFrame
        , ImageView save
        , StickerView stickerView
        , TabLayout tabLayout
        , JazzyToolbar toolbar
        , JazzyViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adFrame = adFrame;
        this.addView = addView;
        this.bottomLinear = bottomLinear;
        this.contentView = contentView;
        this.mainFrame = mainFrame;
        this.save = save;
        this.stickerView = stickerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

}
