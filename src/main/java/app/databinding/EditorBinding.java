/*
 * Abstract binding for the editor screen that keeps final references to its views: frames for ads,
 * content and added views, the flip and save buttons, a sticker view, and a tab layout and view
 * pager inside a bottom bar. A subclass supplies every view through the constructor, which passes
 * the binding component, root and field count to ViewDataBinding and then stores each view in its
 * field. Nothing is bound afterwards, so the fields are simple view handles for the screen's code.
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

public abstract class EditorBinding extends ViewDataBinding {
  public final FrameLayout adFrame;

  public final FrameLayout addview;

  public final LinearLayout bottomLinear;

  public final FrameLayout contentView;

  public final ImageView fliph;

  public final ImageView flipv;

  public final FrameLayout mainFrame;

  public final ImageView save;

  public final StickerView stickerView;

  public final TabLayout tabLayout;

  public final JazzyToolbar toolbar;

  public final JazzyViewPager viewPager;

  /**
   * Four parameters are FrameLayouts and three are ImageViews, so only their position tells them
   * apart; a caller that reorders arguments still compiles but gives the wrong views.
   */
  public EditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame, FrameLayout addview, LinearLayout bottomLinear,
      FrameLayout contentView, ImageView fliph, ImageView flipv, FrameLayout mainFrame,
      ImageView save, StickerView stickerView, TabLayout tabLayout, JazzyToolbar toolbar,
      JazzyViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.addview = addview;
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
