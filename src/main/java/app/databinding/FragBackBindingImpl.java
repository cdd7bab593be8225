/*
 * mapBindings fills an eight-slot array from the root using the id-to-slot map, and the private
 * constructor casts each slot into FragBackBinding's parameter order. The root is then tagged with
 * this binding and marked dirty before a rebind is requested. With no layout variables,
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

public class FragBackBindingImpl extends FragBackBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create, 1);
        sViewsWithIds.put(R.id.alpha_seekbar, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.pager_linear, 5);
        sViewsWithIds.put(R.id.none, 6);
        // Example: pager has slot 7, so the fourth view argument of the base constructor reads
        // bindings[7].
        sViewsWithIds.put(R.id.pager, 7);
    }

    /**
     * Read from slot 0, which mapBindings fills with the root view.
     */
    public final LinearLayout rootLayout;

    /**
     * Replaced by 1 in the constructor; any nonzero value means a bind is pending.
     */
    public long mDirtyFlags = -1L;

    public FragBackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count, root plus slots 1 to 7. It must grow if an id is added above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Views are mapped once and handed on to the super constructor
    private FragBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
                , (JazzySeekbar) bindings[2]
                , (TextView) bindings[1]
                , (ImageView) bindings[6]
                , (ViewPager) bindings[7]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[3]
                , (TabLayout) bindings[4]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Clears only the plain tag; the binding goes under the dataBinding key next, so it can be
        // found from the root.
        rootLayout.setTag(null);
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
