/*
 * Concrete binding for the native banner layout. Six child ids map to slots 1 to 6, and
 * mapBindings fills a seven-slot array with the root at slot 0. The casts pass the views to
 * NativeBannerBaseBinding in that constructor's order, not slot order. After construction the
 * binding is tagged on the root, marked dirty and scheduled for a rebind. executeBindings only
 * clears dirtyFlags, under the same lock that hasPendingBindings reads it with.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.selnedex.glittereffect.R;

/**
 * Binds the native banner layout. Its root is the NativeAdView itself, so there is no separate
 * rootLayout.
 */
public class NativeBannerBinding extends NativeBannerBaseBinding {

    // View ids and their slots in the bound views array
    public static final SparseIntArray viewIdToKey = new SparseIntArray();

    static {
        viewIdToKey.put(R.id.icon, 1);
        viewIdToKey.put(R.id.title_linear, 2);
        viewIdToKey.put(R.id.title, 3);
        viewIdToKey.put(R.id.ad, 4);
        viewIdToKey.put(R.id.body, 5);
        viewIdToKey.put(R.id.action, 6);
    }

    /**
     * This field has no initializer: it is 0 while super runs, is set to -1 right after super, and
     * is then set to 1 under the lock.
     */
    public long dirtyFlags;

    public NativeBannerBinding(final DataBindingComponent bindingComponent, View root) {
        // The array size of 7 is the highest key plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdToKey));
    }

    private NativeBannerBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is cast to NativeAdView and stored by the base class.
        super(bindingComponent, root, 0, (Button) bindings[6], (TextView) bindings[4], (TextView) bindings[5],
                (ImageView) bindings[1], (NativeAdView) bindings[0], (TextView) bindings[3], (LinearLayout) bindings[2]);
        dirtyFlags = -1L;
        // This runs after super, so nativeAdView is already assigned.
        nativeAdView.setTag(null);
        // Stores the binding under the dataBinding key on the root, separate from the plain tag
        // cleared above.
        root.setTag(R.id.dataBinding, this);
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
