/*
 * Maps a text-editing layout onto TextEditBaseBinding. Nine view ids take slots 1 to 9,
 * mapBindings collects the views from the inflated tree, and the private constructor casts each
 * slot to its widget type and passes them in the base class's parameter order. Slot 0 becomes the
 * LinearLayout root, the binding registers itself on the root view, and a dirty flag is raised
 * before a rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.v.JazzyColorBar;
import com.selnedex.glittereffect.v.JazzySeekbar;
import com.selnedex.glittereffect.v.JazzyToolbar;

public class TextEditBinding extends TextEditBaseBinding{
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.done, 2);
        viewIdMap.put(R.id.main_frame, 3);
        viewIdMap.put(R.id.edit_text, 4);
        viewIdMap.put(R.id.bottom_linear, 5);
        viewIdMap.put(R.id.size_seekbar, 6);
        viewIdMap.put(R.id.color_seekbar, 7);
        viewIdMap.put(R.id.recyclerview, 8);
        viewIdMap.put(R.id.ad_frame, 9);
    }

    public TextEditBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root plus nine ids from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private TextEditBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Worked mapping: color_seekbar is slot 7, cast to JazzyColorBar and passed third;
        // size_seekbar is slot 6, cast to JazzySeekbar and passed eighth.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[9]
                , (LinearLayout) bindings[5]
                , (JazzyColorBar) bindings[7]
                , (ImageView) bindings[2]
                , (EditText) bindings[4]
                , (FrameLayout) bindings[3]
                , (RecyclerView) bindings[8]
                , (JazzySeekbar) bindings[6]
                , (JazzyToolbar) bindings[1]
        );
        // Slot 0 is the root, the one view the id table doesn't list.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Scheduling the rebind last means the pass sees a fully built binding with the flag
        // already set.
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
