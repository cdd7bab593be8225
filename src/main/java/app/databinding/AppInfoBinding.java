/*
 * Maps an app-info layout onto AppInfoBaseBinding's fields. viewIdMap assigns slots 1 to 4 to the
 * icon, name, version and loader ids, mapBindings fills those slots from the tree, and the private
 * constructor casts them into the base class's order. Construction ends with a dirty flag and a
 * rebind request; executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.glittereffect.R;

public class AppInfoBinding extends AppInfoBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.name, 2);
        viewIdMap.put(R.id.version, 3);
        viewIdMap.put(R.id.loader, 4);
    }

    public AppInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: slot 0 for the root and slots 1 to 4 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private AppInfoBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // Slots go to the super constructor in its parameter order, not slot order: the loader id
        // sits in slot 4 but is the second view argument.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is already 1 here, so hasPendingBindings reports true until the scheduled pass
        // runs executeBindings.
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
