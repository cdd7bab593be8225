/*
 * Binds the list screen layout. The public constructor maps the inflated tree into a four-slot
 * array through viewIdToKey. The private constructor passes slots 1 to 3 to the base fields, keeps
 * slot 0 as the root LinearLayout and registers the binding on the root. The dirty flag is set and
 * a rebind is requested, and the later executeBindings() call clears the flag that
 * hasPendingBindings() reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.v.JazzyToolbar;

public class ListScreenBinding extends ListScreenBaseBinding {

    // View ids and their slots in the bound views array
    public static final SparseIntArray viewIdToKey = new SparseIntArray();

    static {
        viewIdToKey.put(R.id.toolbar, 1);
        viewIdToKey.put(R.id.recyclerview, 2);
        viewIdToKey.put(R.id.ad_frame, 3);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public ListScreenBinding(final DataBindingComponent bindingComponent, View root) {
        // Four slots: root at 0, toolbar at 1, recycler view at 2, ad frame at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdToKey));
    }

    private ListScreenBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes ad frame, recycler view, toolbar, so the slots go in reversed as 3, 2, 1.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (RecyclerView) bindings[2], (JazzyToolbar) bindings[1]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The flag stays nonzero after construction. hasPendingBindings() reports true until executeBindings() clears it.
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Asks ViewDataBinding to schedule a pass that calls executeBindings().
        requestRebind();
    }

    /**
     * Only resets the flag under the lock and writes no view properties, so hasPendingBindings()
     * then returns false until the flag is set again.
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
