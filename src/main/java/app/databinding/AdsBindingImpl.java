/*
 * mapBindings fills a three-slot array from the root using the id-to-slot map. The private
 * constructor casts the slots and hands them to AdsBinding, then tags the root with this binding.
 * The layout has no variables, so the dirty flag only records whether the first bind is still
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.glittereffect.R;

public class AdsBindingImpl extends AdsBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes read in the private constructor.
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.close, 2);
    }

    public final FrameLayout rootLayout;

    /**
     * Set to 1 in the constructor; any nonzero value means a bind is pending.
     */
    public long mDirtyFlags = -1L;

    public AdsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root, img and close.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Views are mapped once and handed on to the super constructor
    private AdsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (close) goes first and slot 1 (img) second, matching AdsBinding's
        // closeImage, promoImage order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
        );
        rootLayout = (FrameLayout) bindings[0];
        // Clears only the root's plain tag; the binding is stored under the dataBinding key next,
        // so it can be found from the root.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Marked dirty before requestRebind() runs. hasPendingBindings() and executeBindings() read and clear this flag under the
            // instance lock.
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
            // There is nothing to bind, so clearing the flag is the whole job.
            mDirtyFlags = 0x0L;
        }
    }
}
