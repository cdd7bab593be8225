/*
 * Maps a seek-bar row layout onto SeekBarBaseBinding. Three ids get slots 1 to 3, mapBindings
 * finds the views, and the private constructor casts the slots into the base fields while keeping
 * slot 0 as the LinearLayout root. It registers itself on the root, marks itself dirty and asks
 * for a rebind; executeBindings then clears the flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.glittereffect.R;

public class SeekBarItemBinding extends SeekBarBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        viewIdMap.put(R.id.main_linear, 1);
        viewIdMap.put(R.id.name, 2);
        viewIdMap.put(R.id.seekbar, 3);
    }

    public SeekBarItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus main_linear, name and seekbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private SeekBarItemBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Here slot order and parameter order agree, 1, 2, 3.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (SeekBar) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding makes it retrievable from the view afterwards.
        root.setTag(R.id.dataBinding, this);
        // Set under the same lock that executeBindings() and hasPendingBindings() use, before requestRebind() is called.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

}
