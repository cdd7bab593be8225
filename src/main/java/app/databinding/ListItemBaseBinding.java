/*
 * Holds the three views of a list row: a LinearLayout, a name TextView and a preview ImageView.
 * The binding component, root and field count go up to ViewDataBinding, and the views stay in
 * final fields for callers to read.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBaseBinding extends ViewDataBinding {

    public final LinearLayout mainLinear;

    public final TextView name;

    public final ImageView preview;

    public ListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout mainLinear
        , TextView name
        , ImageView preview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLinear = mainLinear;
        this.name = name;
        this.preview = preview;
    }

}
