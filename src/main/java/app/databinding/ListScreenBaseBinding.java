/*
 * Keeps the list screen's ad FrameLayout, RecyclerView and JazzyToolbar in final fields. A
 * subclass hands them over after mapping the layout, and the binding component, root and field
 * count pass straight up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.glittereffect.v.JazzyToolbar;

public abstract class ListScreenBaseBinding extends ViewDataBinding {

    public final FrameLayout adFrame;

    public final RecyclerView recyclerView;

    public final JazzyToolbar toolbar;

    public ListScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adFrame
        , RecyclerView recyclerView
        , JazzyToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adFrame = adFrame;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
