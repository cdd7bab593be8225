/*
 * Binds the selector layout. viewIdToKey gives eight ids slots 1 to 8, and mapBindings fills a
 * nine-slot array from the inflated root. The private constructor reorders the slots into the base
 * constructor's parameter list, keeps slot 0 as the root LinearLayout and tags the root with the
 * binding. The dirty flag is set under the lock before requestRebind(), and the later
 * executeBindings() call clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.v.JazzyToolbar;

public class SelectorBinding extends SelectorBaseBinding {

    // View ids and their slots in the bound views array
    public static final SparseIntArray viewIdToKey = new SparseIntArray();

    static {
        // Slots are handed out in the order of this listing, from toolbar at 1 to ad frame at 8.
        viewIdToKey.put(R.id.toolbar, 1);
        viewIdToKey.put(R.id.done, 2);
        viewIdToKey.put(R.id.tab_layout, 3);
        viewIdToKey.put(R.id.view_pager, 4);
        viewIdToKey.put(R.id.select_linear, 5);
        viewIdToKey.put(R.id.select_text, 6);
        viewIdToKey.put(R.id.recyclerView, 7);
        viewIdToKey.put(R.id.ad_frame, 8);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public SelectorBinding(final DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdToKey));
    }

    private SelectorBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to parameter mapping: adFrame 8, done 2, recyclerView 7, selectLinear 5, selectText
        // 6, tabLayout 3, toolbar 1, viewPager 4.
        super(bindingComponent, root, 0, (FrameLayout) bindings[8], (ImageView) bindings[2], (RecyclerView) bindings[7],
                (LinearLayout) bindings[5], (TextView) bindings[6], (TabLayout) bindings[3], (JazzyToolbar) bindings[1],
                (ViewPager) bindings[4]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        // Makes the binding retrievable from its root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        // The flag is set under the lock so executeBindings() and hasPendingBindings() on other threads see it. A nonzero value
        // means updates are pending.
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Only resets the pending flag under the lock and sets no view values.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
}
