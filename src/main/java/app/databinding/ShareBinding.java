/*
 * Maps a share screen layout onto ShareBaseBinding. Six ids take slots 1 to 6, and mapBindings
 * places the found views in a 7-slot array. The private constructor casts them in the base class's
 * parameter order, keeps slot 0 as the LinearLayout root and stores itself on the root. A dirty
 * flag set before requestRebind is cleared by executeBindings, which binds nothing else.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.v.JazzyToolbar;

public class ShareBinding extends ShareBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.home, 2);
        viewIdMap.put(R.id.share, 3);
        viewIdMap.put(R.id.image, 4);
        viewIdMap.put(R.id.location, 5);
        viewIdMap.put(R.id.ad_frame, 6);
    }

    public ShareBinding(DataBindingComponent bindingComponent, View root) {
        // 7 = slot 0 for the root plus six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ShareBinding(DataBindingComponent bindingComponent, View root,
                         Object[] bindings) {
        // Parameter order reshuffles the slots: ad_frame (6) is first, toolbar (1) last, and image
        // (4) comes before location (5) and share (3).
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[3]
                , (JazzyToolbar) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only after every field is set is the binding published on the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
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
