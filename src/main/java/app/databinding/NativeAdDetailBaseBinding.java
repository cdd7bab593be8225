/*
 * Holds the views of a native ad detail layout in final fields. These are the NativeAdView
 * container and its MediaView, icon, title, advertiser, body, store, price, rating bar,
 * call-to-action button and an ad label, plus two LinearLayout rows. The constructor passes the
 * binding component, root and field count to ViewDataBinding, then stores each of its thirteen
 * view arguments in the field of the same name. A subclass must pass the views in the
 * constructor's parameter order, which differs from the order the fields are declared in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdDetailBaseBinding extends ViewDataBinding {

    public final LinearLayout titleLinear;

    public final TextView advertiser;

    public final Button callToAction;

    public final TextView body;

    public final ImageView icon;

    public final LinearLayout iconLinear;

    public final MediaView mediaView;

    public final NativeAdView nativeAdView;

    public final TextView price;

    public final AppCompatRatingBar ratingBar;

    public final TextView store;

    public final TextView title;

    public final TextView ad;

    /**
     * The order is positional: the call to action comes first and the title row last. Most parameters
     * are TextViews, so swapping two of them still compiles.
     */
    public NativeAdDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button callToAction
        , TextView ad
        , TextView body
        , TextView advertiser
        , ImageView icon
        , LinearLayout iconLinear
        , MediaView mediaView
        , NativeAdView nativeAdView
        , TextView store
        , AppCompatRatingBar ratingBar
        , TextView price
        , TextView title
        , LinearLayout titleLinear
    ) {
        // Assignment is by name, so the field order here does not have to match the parameter
        // order.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLinear = titleLinear;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
        this.body = body;
        this.icon = icon;
        this.iconLinear = iconLinear;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.price = price;
        this.ratingBar = ratingBar;
        this.store = store;
        this.title = title;
        this.ad = ad;
    }

}
