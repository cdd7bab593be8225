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
        viewIdToKey.put(com.selnedex.glittereffect.R.id.title_linear, 2);
        viewIdToKey.put(R.id.title, 3);
        viewIdToKey.put(com.selnedex.glittereffect.R.id.ad, 4);
        viewIdToKey.put(com.selnedex.glittereffect.R.id.body, 5);
        viewIdToKey.put(R.id.action, 6);
    }

    public long dirtyFlags;

    public NativeBannerBinding(final DataBindingComponent bindingContext, View view) {
        // The array size of 7 is the highest key plus one.
        this(bindingContext, view, ViewDataBinding.mapBindings(bindingContext, view, 7, null, viewIdToKey));
    }

    private NativeBannerBinding(final DataBindingComponent bindingContext, View view, Object[] objects) {
        // The root at slot 0 is cast to NativeAdView and stored by the base class.
        super(bindingContext, view, 0, (Button) objects[6], (TextView) objects[4], (TextView) objects[5],
                (ImageView) objects[1], (NativeAdView) objects[0], (TextView) objects[3], (LinearLayout) objects[2]);
        dirtyFlags = -1L;
        // This runs after super, so nativeAdView is already assigned.
        nativeAdView.setTag(null);
        view.setTag(com.selnedex.glittereffect.R.id.dataBinding, this);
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
