/*
 * Abstract base for FragBackBindingImpl. Its constructor takes the binding component, root and
 * local field count, then the layout's seven views in a fixed order, and passes the first three to
 * ViewDataBinding.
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

public abstract class FragBackBinding extends ViewDataBinding {
  /**
   * FragBackBindingImpl fills these arguments by slot index, so their order here must match
   * the casts there.
   */
  public FragBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JazzySeekbar alphaSeekbar, TextView create, ImageView none, ViewPager pager,
      LinearLayout pagerLinear, RecyclerView recyclerview, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
