/*
 * Binds the menu layout. viewIdToKey gives each of fifteen ids a slot, and mapBindings fills a
 * sixteen-slot array from the inflated root. The private constructor casts the slots into the base
 * constructor's alphabetical parameter list and keeps slot 0 as the root LinearLayout. It then
 * tags the root with the binding, sets the dirty flag under the lock and requests a rebind.
 * executeBindings() clears the flag that hasPendingBindings() reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.v.JazzyButton;

public class MenuBinding extends MenuBaseBinding {

    // View ids and their slots in the bound views array
    public static final SparseIntArray viewIdToKey = new SparseIntArray();

    static {
        // Slots 1 to 15 follow the order of this listing, and slot 0 is left for the root layout.
        viewIdToKey.put(R.id.ad_banner, 1);
        viewIdToKey.put(R.id.linear1, 2);
        viewIdToKey.put(R.id.glitter, 3);
        viewIdToKey.put(R.id.blend, 4);
        viewIdToKey.put(R.id.mosaic, 5);
        viewIdToKey.put(R.id.cb, 6);
        viewIdToKey.put(R.id.frame, 7);
        viewIdToKey.put(R.id.shape, 8);
        viewIdToKey.put(R.id.spiral, 9);
        viewIdToKey.put(R.id.wing, 10);
        viewIdToKey.put(R.id.border, 11);
        viewIdToKey.put(R.id.my, 12);
        viewIdToKey.put(R.id.share, 13);
        viewIdToKey.put(R.id.rate, 14);
        viewIdToKey.put(R.id.ad_frame, 15);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public MenuBinding(final DataBindingComponent bindingComponent, View root) {
        // 16 is the root slot plus the fifteen mapped ids, one more than the highest key 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdToKey));
    }

    private MenuBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots come out of sequence because the base wants alphabetical order. For example
        // adBanner is slot 1, adFrame slot 15, blend slot 4, border slot 11, and slot 2 fills the
        // LinearLayout parameter.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[15], (JazzyButton) bindings[4],
                (JazzyButton) bindings[11], (JazzyButton) bindings[6], (JazzyButton) bindings[7], (JazzyButton) bindings[3],
                (LinearLayout) bindings[2], (JazzyButton) bindings[5], (JazzyButton) bindings[12],
                (JazzyButton) bindings[14], (JazzyButton) bindings[8], (JazzyButton) bindings[13],
                (JazzyButton) bindings[9], (JazzyButton) bindings[10]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        // Registers the binding on the root view so it can be found again from that view.
        root.setTag(R.id.dataBinding, this);
        // dirtyFlags is written under the binding's lock and is nonzero when requestRebind() runs. executeBindings() resets
        // it.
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
