/*
 * Abstract binding for the cutout screen. It runs the ViewDataBinding setup and keeps the toolbar,
 * the undo, redo and done images, the erase, restore and zoom labels, the seek bar, the bottom row
 * and both frames for the screen's code.
 */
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
  public final ImageView redo;

  public final ImageView undo;

  public final FrameLayout adFrame;

  public final TextView zoomText;

  public final ImageView done;

  public final LinearLayout bottomLinear;

  public final FrameLayout removeFrame;

  public final SeekBar seekBar;

  public final TextView eraseText;

  public final JazzyToolbar toolbar;

  public final TextView restoreText;

  /**
   * Parameter order differs from field order, and subclasses must follow the parameter list. Three
   * ImageViews, three TextViews and two FrameLayouts share types, so a swap still compiles.
   */
  public CutOutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame, LinearLayout bottomLinear, ImageView done, TextView eraseText,
      ImageView redo, FrameLayout removeFrame, TextView restoreText, SeekBar seekBar,
      JazzyToolbar toolbar, ImageView undo, TextView zoomText) {
    // CutOutBinding passes 0 as the local field count, since its layout binds no variables.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are assigned by name, so their order here is free; only the parameter order is
    // fixed.
    this.redo = redo;
    this.undo = undo;
    this.adFrame = adFrame;
    this.zoomText = zoomText;
    this.done = done;
    this.bottomLinear = bottomLinear;
    this.removeFrame = removeFrame;
    this.seekBar = seekBar;
    this.eraseText = eraseText;
    this.toolbar = toolbar;
    this.restoreText = restoreText;
  }
}
