/*
 * Binds the loader layout. The public constructor maps the root's views into three slots through
 * viewIdToKey, and the private one hands slots 1 and 2 to the base fields and keeps slot 0 as the
 * root FrameLayout. After tagging the root with the binding, it sets the dirty flag and requests a
 * rebind, which ends in executeBindings() clearing that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.glittereffect.R;

public class LoaderBinding extends LoaderBaseBinding {

    // View ids and their slots in the bound views array
    public static final SparseIntArray viewIdToKey = new SparseIntArray();

    static {
        viewIdToKey.put(R.id.main_frame, 1);
        viewIdToKey.put(R.id.loader, 2);
    }

    public final FrameLayout rootLayout;
    public long dirtyFlags;

    public LoaderBinding(final DataBindingComponent bindingComponent, View root) {
        // Three slots: root at 0, main frame at 1, loader at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdToKey));
    }

    private LoaderBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects the loader first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (FrameLayout) bindings[1]);
        dirtyFlags = -1L;
        // The root here is a FrameLayout, not a LinearLayout; a root of another type fails this
        // cast with ClassCastException.
        rootLayout = (FrameLayout)bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // From here, hasPendingBindings() returns true until executeBindings() sets the flags to 0.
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
