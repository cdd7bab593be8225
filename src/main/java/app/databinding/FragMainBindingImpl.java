/*
 * Concrete binding for the main fragment layout. Nine view ids map to array slots,
 * ViewDataBinding.mapBindings collects those views from the inflated tree, and they are passed to
 * FragMainBinding in that constructor's order. The root LinearLayout is kept here, and the binding
 * registers itself on the root. One dirty-flag word, guarded by the instance lock, tracks whether
 * a rebind is pending: the constructor sets it, requestRebind schedules executeBindings, and
 * executeBindings clears it without touching any view.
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

public class FragMainBindingImpl extends FragMainBinding {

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
        sViewsWithIds.put(R.id.pager_linear, 7);
        sViewsWithIds.put(R.id.none, 8);
        sViewsWithIds.put(R.id.pager, 9);
    }

    public final LinearLayout rootLayout;

    /**
     * The -1L initializer is applied only after the super constructor returns, and the constructor
     * then overwrites it with 1.
     */
    public long mDirtyFlags = -1L;

    public FragMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root plus ids 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Views are mapped once and handed on to the super constructor
    private FragMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
                , (JazzySeekbar) bindings[3]
                , (TextView) bindings[1]
                , (ImageView) bindings[8]
                , (ViewPager) bindings[9]
                , (LinearLayout) bindings[7]
                , (RecyclerView) bindings[5]
                , (ImageView) bindings[2]
                , (JazzySeekbar) bindings[4]
                , (TabLayout) bindings[6]
        );
        // Slot 0 holds the root view, so this cast assumes the layout's root is a LinearLayout.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Stores this binding under the dataBinding key so it can be looked up from the root view
        // later; this is separate from the plain tag cleared on the line above.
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
            mDirtyFlags = 0x0L;
        }
    }
}
