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
        viewIdToKey.put(R.id.ad_frame, 11);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public CutOutBinding(final DataBindingComponent bindingContext, View view) {
        // 12 is the highest key plus one, so it must grow when an id is added above.
        this(bindingContext, view, ViewDataBinding.mapBindings(bindingContext, view, 12, null, viewIdToKey));
    }

    private CutOutBinding(final DataBindingComponent bindingContext, View view, Object[] objects) {
        // Each cast index must equal the key given to that id above. A mismatch binds the wrong
        // view, or throws ClassCastException where the types differ.
        super(bindingContext, view, 0, (FrameLayout) objects[11], (LinearLayout) objects[7], (ImageView) objects[4],
                (TextView) objects[8], (ImageView) objects[2], (FrameLayout) objects[5], (TextView) objects[9],
                (SeekBar) objects[6], (JazzyToolbar) objects[1], (ImageView) objects[3], (TextView) objects[10]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout)objects[0];
        // This clears only the plain tag. The keyed tag set next is stored apart from it.
        rootLayout.setTag(null);
        view.setTag(com.selnedex.glittereffect.R.id.dataBinding, this);
        // dirtyFlags is nonzero when requestRebind() runs. hasPendingBindings() then returns true until executeBindings() resets it to 0.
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
