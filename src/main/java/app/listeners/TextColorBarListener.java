/*
 * Keeps the TextActivity it was built with and serves as JazzyColorBar's color change listener for
 * that screen.
 */
package app.listeners;

import com.selnedex.glittereffect.a.TextActivity;
import com.selnedex.glittereffect.v.JazzyColorBar;

public class TextColorBarListener implements JazzyColorBar.ColorChangeListener {

    public final TextActivity activity;

    public TextColorBarListener(TextActivity textActivity) {
        this.activity = textActivity;
    }
}
