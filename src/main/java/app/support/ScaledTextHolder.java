/*
 * Abstract RecyclerView adapter base that gives subclasses the shared AppConfig and a helper to
 * style text views. applyTextStyle sets a raw-pixel size scaled from a 720-wide design and the
 * configured typeface, using the same formula as ScaledTextFragment.
 */
package app.support;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.AppConfig;

/**
 * Subclasses still supply the usual adapter methods; this base adds only the settings field and
 * the styling helper.
 */
public abstract class ScaledTextHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public AppConfig settings;

    public ScaledTextHolder() {
        this.settings = AppConfig.getInstance();
    }

    /**
     * Sets text size in raw pixels, scaled from a 720-wide design. For example, screenWidth
     * 1080 and size 40 give 60. Views of other types are left unchanged.
     */
    public void applyTextStyle(View view, int size) {
        // screenWidth is read at each call, so sizes follow the value AppConfig holds at that
        // moment.
        float textSize = this.settings.screenWidth * size / 720;
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ((TextView) view).setTypeface(this.settings.fontFace);
        } else if (view instanceof EditText) {
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ((EditText) view).setTypeface(this.settings.fontFace);
        } else if (view instanceof Button) {
            ((Button) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ((Button) view).setTypeface(this.settings.fontFace);
        } else if (view instanceof RadioButton) {
            ((RadioButton) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ((RadioButton) view).setTypeface(this.settings.fontFace);
        } else if (view instanceof CheckBox) {
            ((CheckBox) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ((CheckBox) view).setTypeface(this.settings.fontFace);
        }
    }
}
