/*
 * mapBindings fills an eight-slot array from the root using the id-to-slot map, and the private
 * constructor casts each slot into FragGlitterBinding's parameter order. The root is then tagged
 * with this binding and marked dirty before a rebind is requested. With no layout variables,
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.v.JazzySeekbar;

public class FragGlitterBindingImpl extends FragGlitterBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create, 1);
        sViewsWithIds.put(R.id.reset, 2);
        sViewsWithIds.put(R.id.alpha_seekbar, 3);
        sViewsWithIds.put(R.id.size_seekbar, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        // Example: view_pager has slot 7 and is the last view argument, while reset is slot 2 and
        // goes fourth, between the list and the size seek bar.
        sViewsWithIds.put(R.id.view_pager, 7);
    }

    /**
     * Read from slot 0, which mapBindings fills with the root view.
     */
    public final LinearLayout rootLayout;

    /**
     * Replaced by 1 in the constructor; any nonzero value means a bind is pending.
     */
    public long mDirtyFlags = -1L;

    public FragGlitterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus ids 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Views are mapped once and handed on to the super constructor
    private FragGlitterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parameter order. Alpha is slot 3 and size is slot 4; both are
        // JazzySeekbar, so swapping them would go unnoticed.
        super(bindingComponent, root, 0
                , (JazzySeekbar) bindings[3]
                , (TextView) bindings[1]
                , (RecyclerView) bindings[5]
                , (ImageView) bindings[2]
                , (JazzySeekbar) bindings[4]
                , (TabLayout) bindings[6]
                , (ViewPager) bindings[7]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Stored under the dataBinding key so the binding can be found from its root view; this
        // happens before requestRebind is called.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The binding starts marked dirty before requestRebind() runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is all this does.
            mDirtyFlags = 0x0L;
        }
    }
}
