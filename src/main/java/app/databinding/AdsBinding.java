/*
 * Abstract binding for the promo layout: it runs the ViewDataBinding setup and keeps the close
 * image and the promo image as final fields for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AdsBinding extends ViewDataBinding {
  public final ImageView closeImage;

  public final ImageView promoImage;

  /**
   * AdsBindingImpl passes the close view as closeImage and the img view as promoImage.
   */
  public AdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImage, ImageView promoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.promoImage = promoImage;
  }
}
