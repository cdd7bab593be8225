/*
 * Base fragment that styles its text from the shared AppConfig singleton. applyTabFonts walks a
 * TabLayout's tab views and sets the configured typeface on their TextViews. applyTextStyle sets a
 * pixel size scaled from a 720-wide design, together with the same typeface. The settings are read
 * from AppConfig at each call, so later changes there affect later calls.
 */
package app.support;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.editor.AppConfig;

public class ScaledTextFragment extends Fragment {

    /**
     * Taken once in the constructor; fontFace and screenWidth are read from it on each styling
     * call.
     */
    public AppConfig settings;

    public ScaledTextFragment() {
        settings = AppConfig.getInstance();
    }

    /**
     * Treats the TabLayout's first child as the strip of tab views and sets the typeface only on
     * their direct TextView children. Any exception, such as a child that is not a ViewGroup, is
     * printed and ends the walk, leaving earlier tabs already styled.
     */
    public void applyTabFonts(TabLayout tabLayout) {
        try {
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            int childCount = strip.getChildCount();
            int i = 0;
            while (i < childCount) {
                ViewGroup tabView = (ViewGroup) strip.getChildAt(i);
                int tabChildCount = tabView.getChildCount();
                for (int j = 0; j < tabChildCount; j++) {
                    View child = tabView.getChildAt(j);
                    if (child instanceof TextView) {
                        ((TextView) child).setTypeface(this.settings.fontFace);
                    }
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pixel scaling as ScaledTextHolder: size = screenWidth * size / 720, so 1080 and 40 give 60.
     */
    public void applyTextStyle(View view, int size) {
        // The font face is applied together with the size, so callers need no separate typeface
        // call.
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
