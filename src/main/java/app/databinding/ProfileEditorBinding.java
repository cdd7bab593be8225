/*
 * Concrete binding for the profile editor layout. Thirteen ids map to slots 1 to 13, and
 * mapBindings gathers the views from the inflated tree into a fourteen-slot array with the root at
 * slot 0. The constructor casts the views into ProfileEditorBaseBinding's parameter order and
 * keeps the root LinearLayout itself. Construction ends by tagging the root with the binding,
 * setting dirtyFlags to 1 and calling requestRebind. The scheduled executeBindings then clears the
 * flag, and hasPendingBindings reads it, both under the instance lock.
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

/**
 * Binding for the profile layout. Thirteen child views go to the base class, and the root
 * LinearLayout is kept here.
 */
public class ProfileEditorBinding extends ProfileEditorBaseBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root and has no entry.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * This is still 0 while the super constructor runs, because the -1L initializer applies only
     * after that constructor returns.
     */
    public long dirtyFlags = -1L;
    /**
     * Set from slot 0 after super returns, because the base class receives only the child views.
     */
    public final LinearLayout rootLayout;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.fliph, 2);
        viewIdMap.put(R.id.flipv, 3);
        viewIdMap.put(R.id.save, 4);
        viewIdMap.put(R.id.main_frame, 5);
        viewIdMap.put(R.id.content_view, 6);
        viewIdMap.put(R.id.addview, 7);
        viewIdMap.put(R.id.border, 8);
        viewIdMap.put(R.id.sticker_view, 9);
        viewIdMap.put(R.id.view_pager, 10);
        viewIdMap.put(R.id.bottom_linear, 11);
        viewIdMap.put(R.id.tab_layout, 12);
        viewIdMap.put(R.id.ad_frame, 13);
    }

    public ProfileEditorBinding(DataBindingComponent bindingComponent, View root) {
        // There are 14 slots: the highest mapped slot, 13 for ad_frame, plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    private ProfileEditorBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, and each cast must match
        // the view at that slot.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[13]
                , (FrameLayout) bindings[7]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[11]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[5]
                , (ImageView) bindings[4]
                , (StickerView) bindings[9]
                , (TabLayout) bindings[12]
                , (JazzyToolbar) bindings[1]
                , (JazzyViewPager) bindings[10]
        );
        // The cast assumes the layout's root view is a LinearLayout; if it is not, construction
        // fails with a ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering under the dataBinding key is what lets the binding be found again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No views are updated, so clearing the flag is all a rebind does for this layout.
     */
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
