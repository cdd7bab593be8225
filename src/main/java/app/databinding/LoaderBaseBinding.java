/*
 * Keeps the loader ImageView and its surrounding FrameLayout in final fields. The binding
 * component, root and field count are passed up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class LoaderBaseBinding extends ViewDataBinding {

    public final ImageView loader;

    public final FrameLayout mainFrame;

    public LoaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView loader
        , FrameLayout mainFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = loader;
        this.mainFrame = mainFrame;
    }

}
