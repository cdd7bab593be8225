/*
 * Holds the menu screen's views in final fields: two FrameLayouts for ads and twelve JazzyButtons.
 * A subclass supplies every view through the constructor, and the binding component, root and
 * field count are handed to ViewDataBinding before the fields are set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.selnedex.glittereffect.v.JazzyButton;

public abstract class MenuBaseBinding extends ViewDataBinding {

    public final FrameLayout adBanner;

    public final FrameLayout adFrame;

    public final JazzyButton blend;

    public final JazzyButton border;

    public final JazzyButton cb;

    public final JazzyButton frame;

    public final JazzyButton glitter;

    public final JazzyButton mosaic;

    public final JazzyButton my;

    public final JazzyButton rate;

    public final JazzyButton shape;

    public final JazzyButton share;

    public final JazzyButton spiral;

    public final JazzyButton wing;

    /**
     * Parameters run in alphabetical order of the view names, and most share the JazzyButton type.
     * A caller that swaps two buttons still compiles but binds the wrong view to the field.
     */
    public MenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adBanner
        , FrameLayout adFrame
        , JazzyButton blend
        , JazzyButton border
        , JazzyButton cb
        , JazzyButton frame
        , JazzyButton glitter
        , LinearLayout linear1
        , JazzyButton mosaic
        , JazzyButton my
        , JazzyButton rate
        , JazzyButton shape
        , JazzyButton share
        , JazzyButton spiral
        , JazzyButton wing
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.adFrame = adFrame;
        this.blend = blend;
        this.border = border;
        this.cb = cb;
        this.frame = frame;
        this.glitter = glitter;
        this.mosaic = mosaic;
        this.my = my;
        this.rate = rate;
        this.shape = shape;
        this.share = share;
        this.spiral = spiral;
        this.wing = wing;
    }

}
