/*
 * Building takes two steps. The public constructor has mapBindings gather the root and eleven
 * views into a twelve-slot array keyed by viewIdToKey, and the private one casts each slot and
 * passes it to CutOutBaseBinding. It then tags the root with this binding and marks it dirty
 * before asking for a rebind. The layout has no variables, so executeBindings only clears the
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.v.JazzyToolbar;

/**
 * Binds the cutout eraser layout. The constructor looks up each view by its slot and hands it to the
 * base class in that class's parameter order.
 */
public class CutOutBinding extends CutOutBaseBinding {

    // View ids and their slots in the bound views array
    public static final SparseIntArray viewIdToKey = new SparseIntArray();

    static {
        // Keys start at 1 because slot 0 of the views array holds the root layout. Keys 1 to 11
        // need an array of 12.
        viewIdToKey.put(R.id.toolbar, 1);
        viewIdToKey.put(R.id.redo, 2);
        viewIdToKey.put(R.id.undo, 3);
        viewIdToKey.put(R.id.done, 4);
        viewIdToKey.put(R.id.remove_frame, 5);
        viewIdToKey.put(R.id.seekbar, 6);
        viewIdToKey.put(R.id.bottom_linear, 7);
        viewIdToKey.put(R.id.erase_text, 8);
        viewIdToKey.put(R.id.restore_text, 9);
        viewIdToKey.put(R.id.zoom_text, 10);
        // Example: ad_frame has key 11, so it is read from bindings[11] and passed as the base
        // constructor's first view argument.
        viewIdToKey.put(R.id.ad_frame, 11);
    }

    /**
     * Read from slot 0, which mapBindings fills with the root view.
     */
    public final LinearLayout rootLayout;
    /**
     * Starts at 0, becomes -1 right after the base constructor and then 1; every nonzero value
     * counts as pending.
     */
    public long dirtyFlags;

    public CutOutBinding(final DataBindingComponent bindingComponent, View root) {
        // 12 is the highest key plus one, so it must grow when an id is added above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdToKey));
    }

    private CutOutBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must equal the key given to that id above. A mismatch binds the wrong
        // view, or throws ClassCastException where the types differ.
        super(bindingComponent, root, 0, (FrameLayout) bindings[11], (LinearLayout) bindings[7], (ImageView) bindings[4],
                (TextView) bindings[8], (ImageView) bindings[2], (FrameLayout) bindings[5], (TextView) bindings[9],
                (SeekBar) bindings[6], (JazzyToolbar) bindings[1], (ImageView) bindings[3], (TextView) bindings[10]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout)bindings[0];
        // This clears only the plain tag. The keyed tag set next is stored apart from it.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // dirtyFlags is nonzero when requestRebind() runs. hasPendingBindings() then returns true until executeBindings() resets it to 0.
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Comes after the tag is set, so the binding can already be found from its root when the
        // rebind runs.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flag is all this does.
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
