/*
 * Builds a list-row binding from an inflated root. The public constructor has
 * ViewDataBinding.mapBindings collect views into a four-slot array keyed by viewIdToKey. The
 * private constructor casts slots 1 to 3 into the base class fields and keeps slot 0 as the root
 * layout. It then tags the root with the binding, marks it dirty and requests a rebind, and
 * executeBindings() and hasPendingBindings() both work on that one flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.glittereffect.R;

public class ListItemBinding extends ListItemBaseBinding {

    // View ids and their slots in the bound views array
    public static final SparseIntArray viewIdToKey = new SparseIntArray();

    static {
        viewIdToKey.put(R.id.main_linear, 1);
        viewIdToKey.put(R.id.preview, 2);
        viewIdToKey.put(R.id.name, 3);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public ListItemBinding(final DataBindingComponent bindingComponent, View root) {
        // Length 4 is the root slot plus the three mapped ids, and each key in viewIdToKey must
        // stay below this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdToKey));
    }

    private ListItemBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (layout, name, preview), not slot order,
        // so name comes from slot 3 and preview from slot 2.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[3], (ImageView) bindings[2]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be looked up again from
        // the view alone.
        root.setTag(R.id.dataBinding, this);
        // Leaves the binding dirty until executeBindings() runs. hasPendingBindings() reads the same flag under the same lock.
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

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
