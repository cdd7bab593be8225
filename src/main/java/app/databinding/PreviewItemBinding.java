/*
 * Binds a preview item layout. mapBindings fills a four-slot array from the inflated root using
 * viewIdToKey, and the private constructor passes slots 1 to 3 to the base fields and keeps slot 0
 * as the root FrameLayout. It then stores the binding on the root, sets the dirty flag and
 * requests a rebind; executeBindings() clears that flag and hasPendingBindings() reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.glittereffect.R;

public class PreviewItemBinding extends PreviewItemBaseBinding {

    // View ids and their slots in the bound views array
    public static final SparseIntArray viewIdToKey = new SparseIntArray();

    static {
        viewIdToKey.put(R.id.main_frame, 1);
        viewIdToKey.put(R.id.preview, 2);
        viewIdToKey.put(R.id.remove, 3);
    }

    public final FrameLayout rootLayout;
    public long dirtyFlags;

    public PreviewItemBinding(final DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdToKey));
    }

    private PreviewItemBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order matches the base order: frame 1, preview 2, remove 3.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        dirtyFlags = -1L;
        rootLayout = (FrameLayout)bindings[0];
        rootLayout.setTag(null);
        // Stores the binding on the root under R.id.dataBinding so it can be read back from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty before requestRebind(), so hasPendingBindings() returns true until executeBindings() clears the flags.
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
