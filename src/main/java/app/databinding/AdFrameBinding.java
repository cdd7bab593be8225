/*
 * Binds a FrameLayout-rooted layout to typed fields. A static table gives each view id a slot, and
 * mapBindings fills a slot array from the inflated tree. The private constructor passes slots 2
 * and 1 to AdFrameBaseBinding, keeps slot 0 as the root, marks itself dirty and requests a rebind;
 * executeBindings then just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.glittereffect.R;

public class AdFrameBinding extends AdFrameBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    static {
        viewIdMap.put(R.id.main_frame, 1);
        viewIdMap.put(R.id.ad_frame, 2);
    }

    public AdFrameBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the slot count: slot 0 for the root plus one slot per id in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private AdFrameBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
