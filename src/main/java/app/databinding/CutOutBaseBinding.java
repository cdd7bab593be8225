package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.glittereffect.v.JazzyToolbar;

/**
 * Fields are final and set once in the constructor.
 */
public abstract class CutOutBaseBinding extends ViewDataBinding {
  public final ImageView actionImage;

  public final ImageView closeImage;

  public final FrameLayout frameLayout;

  public final TextView footerText;

  public final ImageView iconImage;

  public final LinearLayout linearLayout;

  public final FrameLayout secondFrame;

  public final SeekBar seekBar;

  public final TextView titleText;

  public final JazzyToolbar toolbar;

  public final TextView valueText;

  /**
   * Parameter order differs from field order, and subclasses must follow the parameter list. Three
   * ImageViews, three TextViews and two FrameLayouts share types, so a swap still compiles.
   */
  public CutOutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, LinearLayout linearLayout, ImageView iconImage, TextView titleText,
      ImageView actionImage, FrameLayout secondFrame, TextView valueText, SeekBar seekBar,
      JazzyToolbar toolbar, ImageView closeImage, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionImage = actionImage;
    this.closeImage = closeImage;
    this.frameLayout = frameLayout;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.linearLayout = linearLayout;
    this.secondFrame = secondFrame;
    this.seekBar = seekBar;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.valueText = valueText;
  }
}
