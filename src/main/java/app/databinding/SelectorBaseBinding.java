/*
 * Holds the views of a selector screen in final fields. These are an ad FrameLayout, a done
 * ImageView, a RecyclerView, a selection row with its TextView, a TabLayout, a JazzyToolbar and a
 * ViewPager. The binding component, root and field count go to ViewDataBinding first, then each
 * view argument is stored in its field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.glittereffect.v.JazzyToolbar;

public abstract class SelectorBaseBinding extends ViewDataBinding {

    public final FrameLayout adFrame;

    public final ImageView done;

    public final RecyclerView recyclerView;

    public final LinearLayout selectLinear;

    public final TextView selectText;

    public final TabLayout tabLayout;

    public final JazzyToolbar toolbar;

    public final ViewPager viewPager;

    /**
     * Parameters come in the same order as the field declarations above, and a subclass must pass
     * its mapped views to match.
     */
    public SelectorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adFrame
        , ImageView done
        , RecyclerView recyclerView
        , LinearLayout selectLinear
        , TextView selectText
        , TabLayout tabLayout
        , JazzyToolbar toolbar
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adFrame = adFrame;
        this.done = done;
        this.recyclerView = recyclerView;
        this.selectLinear = selectLinear;
        this.selectText = selectText;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

}
