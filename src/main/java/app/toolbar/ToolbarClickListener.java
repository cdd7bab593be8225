/*
 * Click handler that calls onBack on the given toolbar's listener for any click, whatever view was
 * clicked.
 */
package app.toolbar;

import android.view.View;

import com.selnedex.glittereffect.v.JazzyToolbar;

public final class ToolbarClickListener implements View.OnClickListener {
    public final JazzyToolbar toolbar;

    public ToolbarClickListener(JazzyToolbar jazzyToolbar) {
        this.toolbar = jazzyToolbar;
    }

    @Override
    public final void onClick(View view) {
        toolbar.listener.onBack();
    }
}
