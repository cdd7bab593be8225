/*
 * Abstract holder for a share screen's views: ad frame, home and share buttons, image, location
 * text and a JazzyToolbar. The constructor forwards component, root and field count to
 * ViewDataBinding, then keeps each view in a final public field that a subclass fills from its
 * slot array.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.glittereffect.v.JazzyToolbar;

public abstract class ShareBaseBinding extends ViewDataBinding{
    public final FrameLayout adFrame;
    public final ImageView homeButton;
    public final ImageView imageView;
    public final TextView locationText;
    public final ImageView shareButton;
    public final JazzyToolbar toolbar;

    /**
     * A subclass casts its slots before this call, so a view of the wrong class fails there with a
     * ClassCastException.
     */
    public ShareBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               FrameLayout adFrame, ImageView homeButton, ImageView imageView, TextView locationText, ImageView shareButton,
                               JazzyToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adFrame = adFrame;
        this.homeButton = homeButton;
        this.imageView = imageView;
        this.locationText = locationText;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
    }
}
