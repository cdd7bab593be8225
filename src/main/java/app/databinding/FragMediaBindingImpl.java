/*
 * Concrete binding for the media fragment layout, built like the main one but with only two slots:
 * the root LinearLayout and the RecyclerView. Construction maps the views, marks the binding dirty
 * and requests a rebind. executeBindings only clears the flag, since no view values are bound, and
 * hasPendingBindings reports whether the flag is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.glittereffect.R;

public class FragMediaBindingImpl extends FragMediaBinding {

    /**
     * Maps the one view id to slot 1; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 1);
    }

    public final LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public FragMediaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root and the recyclerview.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Views are mapped once and handed on to the super constructor
    private FragMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        // The root in slot 0 is cast to LinearLayout and kept here, because the base class stores
        // only the RecyclerView.
        rootLayout = (LinearLayout) bindings[0];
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
            mDirtyFlags = 0x0L;
        }
    }
}
