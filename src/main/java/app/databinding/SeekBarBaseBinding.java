/*
 * Abstract holder for a seek-bar row's main linear layout, name label and seek bar, which the
 * constructor stores after passing component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SeekBarBaseBinding extends ViewDataBinding {
    public final LinearLayout mainLinear;
    public final TextView nameText;
    public final SeekBar seekBar;
    public SeekBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout mainLinear, TextView nameText, SeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLinear = mainLinear;
        this.nameText = nameText;
        this.seekBar = seekBar;
    }
}
