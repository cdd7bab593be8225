/*
 * Concrete editor binding that walks the inflated root once and fills a thirteen-slot array, using
 * sViewsWithIds to choose each view's slot. Slot 0 holds the root LinearLayout. The private
 * constructor casts slots 1 to 12 into the parent constructor's parameter order, tags the root
 * with this binding, marks itself dirty and requests a rebind. mDirtyFlags is read and written
 * only while holding the lock on this. executeBindings only clears the flags, so a rebind changes
 * no view, and hasPendingBindings reports true only between construction and that rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.v.JazzyToolbar;
import com.selnedex.glittereffect.v.JazzyViewPager;
import com.selnedex.glittereffect.v.sticker.StickerView;

public class EditorBindingImpl extends EditorBinding {

    /**
     * Slot numbers run from 1 to 12 in the order the ids are listed; slot 0 is the root and has no
     * entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fliph, 2);
        sViewsWithIds.put(R.id.flipv, 3);
        sViewsWithIds.put(R.id.save, 4);
        sViewsWithIds.put(R.id.main_frame, 5);
        sViewsWithIds.put(R.id.content_view, 6);
        sViewsWithIds.put(R.id.addview, 7);
        sViewsWithIds.put(R.id.sticker_view, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
        sViewsWithIds.put(R.id.bottom_linear, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
        sViewsWithIds.put(R.id.ad_frame, 12);
    }

    public final LinearLayout rootLayout;

    /**
     * Starts with every bit set and is reset to 0x1 in the constructor before the first rebind.
     */
    public long mDirtyFlags = -1L;

    public EditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the slot count: the root plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    // Views are mapped once and handed on to the super constructor
    private EditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ad_frame slot 12 goes first, into adFrame, and the toolbar slot 1 goes second to
        // last; a wrong index here fails with ClassCastException only when the types differ, for
        // example swapping slots 2 and 4 passes save as fliph silently.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[12]
                , (FrameLayout) bindings[7]
                , (LinearLayout) bindings[10]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[5]
                , (ImageView) bindings[4]
                , (StickerView) bindings[8]
                , (TabLayout) bindings[11]
                , (JazzyToolbar) bindings[1]
                , (JazzyViewPager) bindings[9]
        );
        // Slot 0 is the root view mapped by mapBindings.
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
            // Clearing to zero makes hasPendingBindings return false until a flag is set again.
            mDirtyFlags = 0x0L;
        }
    }
}
