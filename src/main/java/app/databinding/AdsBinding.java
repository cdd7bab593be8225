package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AdsBinding extends ViewDataBinding {
  public final ImageView firstImage;

  public final ImageView secondImage;

  /**
   * AdsBindingImpl passes the close view as firstImage and the img view as secondImage.
   */
  public AdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }
}
