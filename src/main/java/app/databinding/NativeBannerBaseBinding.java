/*
 * Abstract base for the small native ad layout's binding. Its constructor takes all seven views in
 * a fixed order from NativeBannerBinding, runs ViewDataBinding's setup, and keeps the root
 * NativeAdView as its one field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Base binding for the small native ad layout, whose root is a NativeAdView.
 */
public abstract class NativeBannerBaseBinding extends ViewDataBinding {

    public final NativeAdView nativeAdView;

    /**
     * The parameter order must match NativeBannerBinding's casts: action, ad, body, icon, ad view,
     * title, title row.
     */
    public NativeBannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button action
        , TextView ad
        , TextView body
        , ImageView icon
        , NativeAdView nativeAdView
        , TextView title
        , LinearLayout titleLinear
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // nativeAdView is assigned right after super, so a subclass can use it as soon as its own
        // super call returns.
        this.nativeAdView = nativeAdView;
    }

}
