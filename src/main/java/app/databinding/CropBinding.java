/*
 * Abstract binding for the crop screen that holds final references to its views: an ad frame, the
 * crop view, four image buttons, a recycler view and a toolbar. A subclass looks the views up and
 * passes them in. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then stores each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.glittereffect.v.JazzyToolbar;
import com.selnedex.glittereffect.v.crop.CropImageView;

/**
 * Every view field is final and set only in the constructor, so callers can read them directly
 * without null checks after construction.
 */
public abstract class CropBinding extends ViewDataBinding {
  public final FrameLayout adFrame;

  public final CropImageView cropView;

  public final ImageView done;

  public final ImageView fliph;

  public final ImageView flipv;

  public final RecyclerView recyclerView;

  public final ImageView rotate;

  public final JazzyToolbar toolbar;

  /**
   * CropBindingImpl passes the ad_frame slot as adFrame. Done, fliph, flipv and rotate are all
   * ImageViews, so only the order keeps them apart.
   */
  public CropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame, CropImageView cropView, ImageView done, ImageView fliph,
      ImageView flipv, RecyclerView recyclerView, ImageView rotate, JazzyToolbar toolbar) {
    // The root view and the field count go to ViewDataBinding; this class keeps only the typed
    // child views.
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.cropView = cropView;
    this.done = done;
    this.fliph = fliph;
    this.flipv = flipv;
    this.recyclerView = recyclerView;
    this.rotate = rotate;
    this.toolbar = toolbar;
  }
}
