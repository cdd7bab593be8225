/*
 * Abstract base for FragGlitterBindingImpl. Its constructor takes the binding component, root and
 * local field count, then seven views in a fixed order from the alpha seek bar to the pager, and
 * passes the first three to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.glittereffect.v.JazzySeekbar;

public abstract class FragGlitterBinding extends ViewDataBinding {
  /**
   * FragGlitterBindingImpl fills these by slot index. Both seekbars share one type, so only
   * the order keeps them apart.
   */
  public FragGlitterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JazzySeekbar alphaSeekbar, TextView create, RecyclerView recyclerview, ImageView reset,
      JazzySeekbar sizeSeekbar, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
