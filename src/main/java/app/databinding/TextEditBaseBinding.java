/*
 * Abstract holder for a text-editing screen: ad and main frames, a JazzyColorBar, done button,
 * edit text, RecyclerView, JazzySeekbar and JazzyToolbar. The constructor forwards component, root
 * and field count to ViewDataBinding and assigns the views a subclass passes in to final public
 * fields. The subclass must supply each view in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.glittereffect.v.JazzyColorBar;
import com.selnedex.glittereffect.v.JazzySeekbar;
import com.selnedex.glittereffect.v.JazzyToolbar;

public abstract class TextEditBaseBinding extends ViewDataBinding {
    public final FrameLayout adFrame;
    public final JazzyColorBar colorBar;
    public final ImageView doneButton;
    public final EditText editText;
    public final FrameLayout mainFrame;
    public final RecyclerView recyclerView;
    public final JazzySeekbar sizeSeekBar;
    public final JazzyToolbar toolbar;

    /**
     * Parameters run in roughly alphabetical order by name rather than on-screen order; a subclass
     * must match each slot to the parameter with the right type, or its casts fail first.
     */
    public TextEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  FrameLayout adFrame, LinearLayout bottomLinear, JazzyColorBar colorBar,
                                  ImageView doneButton, EditText editText, FrameLayout mainFrame, RecyclerView recyclerView,
                                  JazzySeekbar sizeSeekBar, JazzyToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adFrame = adFrame;
        this.colorBar = colorBar;
        this.doneButton = doneButton;
        this.editText = editText;
        this.mainFrame = mainFrame;
        this.recyclerView = recyclerView;
        this.sizeSeekBar = sizeSeekBar;
        this.toolbar = toolbar;
    }
}
