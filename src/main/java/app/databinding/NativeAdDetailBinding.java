/*
 * Binds the detailed native ad layout. Twelve ids map to slots 1 to 12, and mapBindings fills a
 * 13-slot array from the inflated tree with the root at slot 0. The views are then cast and handed
 * to NativeAdDetailBaseBinding in its parameter order. The constructor tags the root with this
 * binding, marks it dirty and requests a rebind. dirtyFlags is read and written under the instance
 * lock, and because executeBindings only clears it, hasPendingBindings turns false once the
 * scheduled rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.selnedex.glittereffect.R;

/**
 * Binding for the native dialog layout. All thirteen views, including the root, go to the base class,
 * so no root field is kept here.
 */
public class NativeAdDetailBinding extends NativeAdDetailBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * The -1L initializer is applied after the super constructor returns, and it is overwritten
     * with 1 before the rebind request.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.media, 1);
        viewIdMap.put(R.id.ad, 2);
        viewIdMap.put(R.id.icon_linear, 3);
        viewIdMap.put(R.id.icon, 4);
        viewIdMap.put(R.id.title_linear, 5);
        viewIdMap.put(R.id.title, 6);
        viewIdMap.put(R.id.body, 7);
        viewIdMap.put(R.id.action, 8);
        viewIdMap.put(R.id.stars, 9);
        viewIdMap.put(R.id.price, 10);
        viewIdMap.put(R.id.advertiser, 11);
        viewIdMap.put(R.id.store, 12);
   }

    public NativeAdDetailBinding(DataBindingComponent bindingComponent, View root) {
        // There are 13 slots: slots 1 to 12 from the map plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    private NativeAdDetailBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Argument order must match NativeAdDetailBaseBinding's parameters, not slot order: the
        // Button from slot 8 comes first and the LinearLayout from slot 5 last. Many arguments are
        // TextViews, so a swapped slot still compiles.
        super(bindingComponent, root, 0
                , (Button) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (MediaView) bindings[1]
                , (NativeAdView) bindings[0]
                , (TextView) bindings[12]
                , (AppCompatRatingBar) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[5]
        );
        // bindings[0] is the root and was passed to the base class as the NativeAdView argument.
        nativeAdView.setTag(null);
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
