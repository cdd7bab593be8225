package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.v.JazzyToolbar;

/**
 * Binds the list screen layout. Its root LinearLayout is kept in rootLayout.
 */
public class ListScreenBinding extends ListScreenBaseBinding {

    // View ids and their slots in the bound views array
    public static final SparseIntArray viewIdToKey = new SparseIntArray();

    static {
        // Three ids take keys 1 to 3. Slot 0 is the root, so the array needs 4 entries.
        viewIdToKey.put(R.id.toolbar, 1);
        viewIdToKey.put(R.id.recyclerview, 2);
        viewIdToKey.put(R.id.ad_frame, 3);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public ListScreenBinding(final d.l.d_2 bindingContext, View view) {
        this(bindingContext, view, ViewDataBinding.f(bindingContext, view, 4, viewIdToKey));
    }

    private ListScreenBinding(final d.l.d_2 bindingContext, View view, Object[] objects) {
        // Casts run in the base order: ad frame slot 3, recycler view 2, toolbar 1.
        super(bindingContext, view, 0, (FrameLayout) objects[3], (RecyclerView) objects[2], (JazzyToolbar) objects[1]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout)objects[0];
        rootLayout.setTag(null);
        view.setTag(com.selnedex.glittereffect.R.id.dataBinding, this);
        // The flag stays nonzero after construction. c() reports true until a() clears it.
        synchronized(this) {
            dirtyFlags = 1;
        }
        h();
    }

    @Override
    public void a() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean c() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
}
