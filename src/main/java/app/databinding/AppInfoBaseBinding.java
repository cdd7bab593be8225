/*
 * Abstract holder for the four views of an app-info layout: the constructor forwards component,
 * root and observable-field count to ViewDataBinding and keeps the icon, loader, name and version
 * views in final fields a subclass supplies from its slot array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AppInfoBaseBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final ImageView loaderImage;
    public final TextView nameText;
    public final TextView versionText;
    public AppInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView iconImage, ImageView loaderImage, TextView nameText, TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.loaderImage = loaderImage;
        this.nameText = nameText;
        this.versionText = versionText;
    }
}
