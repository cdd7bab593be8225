/*
 * Abstract holder for a progress layout's ad frame, icon, main linear layout and progress bar; the
 * constructor passes component, root and field count to ViewDataBinding and stores the four views
 * a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBaseBinding extends ViewDataBinding {
    public final FrameLayout adFrame;
    public final ImageView iconImage;
    public final LinearLayout mainLinear;
    public final ProgressBar progressBar;
    public ProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  FrameLayout adFrame, ImageView iconImage, LinearLayout mainLinear, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adFrame = adFrame;
        this.iconImage = iconImage;
        this.mainLinear = mainLinear;
        this.progressBar = progressBar;
    }
}
