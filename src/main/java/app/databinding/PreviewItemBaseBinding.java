/*
 * Keeps a preview item's FrameLayout, preview image and remove image in final fields. The binding
 * component, root and field count are passed up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class PreviewItemBaseBinding extends ViewDataBinding {

    public final FrameLayout mainFrame;

    public final ImageView preview;

    public final ImageView remove;

    public PreviewItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mainFrame
        , ImageView preview
        , ImageView remove
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainFrame = mainFrame;
        this.preview = preview;
        this.remove = remove;
    }

}
