/*
 * Binds the sticker editor layout. viewIdToKey assigns ten ids slots 1 to 10, and mapBindings
 * fills an eleven-slot array from the inflated root. The private constructor reorders the slots
 * into the base constructor's parameter list and keeps slot 0 as the root LinearLayout. It
 * registers the binding on the root, sets the dirty flag under the lock and calls requestRebind();
 * executeBindings() then clears the flag that hasPendingBindings() reads.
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

public class StickerEditorBinding extends StickerEditorBaseBinding {

    // View ids and their slots in the bound views array
    public static final SparseIntArray viewIdToKey = new SparseIntArray();

    static {
        // Slots follow this listing, from main frame at 1 to ad frame at 10.
        viewIdToKey.put(R.id.main_frame, 1);
        viewIdToKey.put(R.id.content_view, 2);
        viewIdToKey.put(R.id.addview, 3);
        viewIdToKey.put(R.id.sticker_view, 4);
        viewIdToKey.put(R.id.toolbar, 5);
        viewIdToKey.put(R.id.save, 6);
        viewIdToKey.put(R.id.view_pager, 7);
        viewIdToKey.put(R.id.bottom_linear, 8);
        viewIdToKey.put(R.id.tab_layout, 9);
        viewIdToKey.put(R.id.ad_frame, 10);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public StickerEditorBinding(final DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0 plus the ten mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdToKey));
    }

    private StickerEditorBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to parameter mapping: adFrame 10, addView 3, bottomLinear 8, contentView 2,
        // mainFrame 1, save 6, stickerView 4, tabLayout 9, toolbar 5, viewPager 7.
        super(bindingComponent, root, 0, (FrameLayout) bindings[10], (FrameLayout) bindings[3], (LinearLayout) bindings[8],
                (FrameLayout) bindings[2], (FrameLayout) bindings[1], (ImageView) bindings[6], (StickerView) bindings[4],
                (TabLayout) bindings[9], (JazzyToolbar) bindings[5], (JazzyViewPager) bindings[7]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout)bindings[0];
        // Clears only the plain tag. The binding stored under R.id.dataBinding next is kept apart
        // from it and can be read back from root.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Setting the flag under the lock keeps it in step with executeBindings() and
        // hasPendingBindings(), which use the same lock.
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Asks ViewDataBinding to schedule a pass that calls executeBindings().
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
