/*
 * Concrete crop-screen binding that walks the inflated root once and puts each view into a
 * nine-slot array, using sViewsWithIds to choose the slots. Slot 0 is the root LinearLayout. The
 * constructor casts the other slots into the parent constructor's parameters, tags the root with
 * this binding, marks itself dirty and requests a rebind. mDirtyFlags is read and written only
 * while holding the lock on this. executeBindings does nothing but clear the flags, and
 * hasPendingBindings reports whether any are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.v.JazzyToolbar;
import com.selnedex.glittereffect.v.crop.CropImageView;

public class CropBindingImpl extends CropBinding {

    /**
     * Maps each view id to its slot in the bindings array; slots run from 1 to 8 because slot 0 is
     * kept for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rotate, 2);
        sViewsWithIds.put(R.id.fliph, 3);
        sViewsWithIds.put(R.id.flipv, 4);
        sViewsWithIds.put(R.id.done, 5);
        sViewsWithIds.put(R.id.cropView, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.ad_frame, 8);
    }

    public final LinearLayout rootLayout;

    /**
     * The initial -1 has every bit set; the constructor replaces it with 0x1 before requesting a
     * rebind.
     */
    public long mDirtyFlags = -1L;

    public CropBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count: the root in slot 0 plus the eight ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Views are mapped once and handed on to the super constructor
    private CropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ad_frame slot 8 goes first, into adFrame; casts follow parameter order, not slot
        // order.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[8]
                , (CropImageView) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (RecyclerView) bindings[7]
                , (ImageView) bindings[2]
                , (JazzyToolbar) bindings[1]
        );
        // Slot 0 is always the root view, which has no id entry in sViewsWithIds.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this instance later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The binding starts marked dirty before requestRebind() runs.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which clears the 0x1 flag set just above.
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
            // After this, hasPendingBindings returns false until something sets a flag again.
            mDirtyFlags = 0x0L;
        }
    }
}
