/*
 * Dialog base that applies the Dialogtheme style and keeps the shared AppConfig instance for
 * subclasses.
 */
package app.support;

import android.app.Dialog;
import android.content.Context;

import com.selnedex.glittereffect.R;

import app.editor.AppConfig;

public class ThemedDialog extends Dialog {
    public AppConfig settings;

    public ThemedDialog(Context context) {
        super(context, R.style.Dialogtheme);
        this.settings = AppConfig.getInstance();
    }
}
