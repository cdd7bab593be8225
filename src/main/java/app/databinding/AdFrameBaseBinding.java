/*
 * Abstract binding for a layout with two frames. The generated subclass passes in the ad frame and
 * the main frame, which are stored as final fields once the base ViewDataBinding setup has run.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AdFrameBaseBinding extends ViewDataBinding {
    public final FrameLayout adFrame;
    public final FrameLayout mainFrame;
    /**
     * Both views are FrameLayouts, so swapping adFrame and mainFrame would still compile. Keep
     * this order.
     */
    public AdFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               FrameLayout adFrame, FrameLayout mainFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adFrame = adFrame;
        this.mainFrame = mainFrame;
    }
}
