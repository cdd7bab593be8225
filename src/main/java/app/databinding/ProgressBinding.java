/*
 * Connects a progress layout, rooted in a FrameLayout, to ProgressBaseBinding. Four view ids get
 * slots 1 to 4, and mapBindings collects the matching views into an array. The private constructor
 * casts each slot and passes it to the base class, keeps slot 0 as the root and tags the root with
 * this binding. It then sets a pending flag that executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.glittereffect.R;

public class ProgressBinding extends ProgressBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    static {
        viewIdMap.put(R.id.main_linear, 1);
        viewIdMap.put(R.id.icon, 2);
        viewIdMap.put(R.id.progressbar, 3);
        viewIdMap.put(R.id.ad_frame, 4);
    }

    public ProgressBinding(DataBindingComponent bindingComponent, View root) {
        // 5 = the root's slot 0 plus four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // The base class takes the ad frame first, so slot 4 (ad_frame) leads, followed by slots
        // 2, 1 and 3.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (ProgressBar) bindings[3]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding under the dataBinding key lets the data binding library look it up
        // later from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Set under the lock that executeBindings() and hasPendingBindings() use. In this class only executeBindings() sets it back to 0.
            this.dirtyFlags = 1L;
        }
        // Called only after the flag is set, so the pass it schedules sees pending work.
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
