/*
 * Abstract holder for the main fragment layout's nine child views, each typed per view so callers
 * reach them as fields instead of by lookup. FragMainBindingImpl resolves the views from the
 * inflated layout and passes them up through the constructor. The constructor runs
 * ViewDataBinding's own setup and then stores each view in its matching field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.glittereffect.v.JazzySeekbar;

/**
 * Fields are final and set only in the constructor.
 */
public abstract class FragMainBinding extends ViewDataBinding {
  /**
   * alphaSeekbar and sizeSeekbar are both JazzySeekbar, and FragMainBindingImpl fills them from
   * slots 3 and 4.
   */
  public final JazzySeekbar alphaSeekbar;

  public final TextView create;

  public final ImageView none;

  public final ViewPager pager;

  public final LinearLayout pagerLinear;

  public final RecyclerView recyclerview;

  public final ImageView reset;

  public final JazzySeekbar sizeSeekbar;

  public final TabLayout tabLayout;

  /**
   * FragMainBindingImpl fills these by slot, and tab_layout is stored as tabLayout. Two
   * JazzySeekbars and two ImageViews share types, so order mistakes go undetected.
   */
  public FragMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JazzySeekbar alphaSeekbar, TextView create, ImageView none, ViewPager pager,
      LinearLayout pagerLinear, RecyclerView recyclerview, ImageView reset,
      JazzySeekbar sizeSeekbar, TabLayout tabLayout) {
    // _localFieldCount is the number of observable fields the binding watches, and
    // FragMainBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaSeekbar = alphaSeekbar;
    this.create = create;
    this.none = none;
    this.pager = pager;
    this.pagerLinear = pagerLinear;
    this.recyclerview = recyclerview;
    this.reset = reset;
    this.sizeSeekbar = sizeSeekbar;
    this.tabLayout = tabLayout;
  }
}
