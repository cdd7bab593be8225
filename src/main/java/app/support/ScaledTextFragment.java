package app.support;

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

    public AppConfig settings;

    public ScaledTextFragment() {
        settings = AppConfig.getInstance();
    }

    /**
     * Gives every TextView inside each tab the shared typeface; a layout that does not match is
     * caught and only logged.
     */
    public void applyTabFonts(TabLayout tabLayout) {
        try {
            // Expects the first child to be the strip holding one ViewGroup per tab. Any other
            // child type throws ClassCastException, which is caught below.
            ViewGroup viewGroup = (ViewGroup) tabLayout.getChildAt(0);
            int childCount = viewGroup.getChildCount();
            int i = 0;
            while (i < childCount) {
                ViewGroup viewGroup2 = (ViewGroup) viewGroup.getChildAt(i);
                int childCount2 = viewGroup2.getChildCount();
                for (int i2 = 0; i2 < childCount2; i2++) {
                    View childAt = viewGroup2.getChildAt(i2);
                    if (childAt instanceof TextView) {
                        ((TextView) childAt).setTypeface(this.settings.fontFace);
                    }
                }
                i++;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Same pixel scaling as ScaledTextHolder: size = cropWidth * i / 720, so 1080 and 40 give 60.
     */
    public void applyTextStyle(View view, int i) {
        float f = this.settings.cropWidth * i / 720;
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(0, f);
            ((TextView) view).setTypeface(this.settings.fontFace);
        } else if (view instanceof EditText) {
            ((EditText) view).setTextSize(0, f);
            ((EditText) view).setTypeface(this.settings.fontFace);
        } else if (view instanceof Button) {
            ((Button) view).setTextSize(0, f);
            ((Button) view).setTypeface(this.settings.fontFace);
        } else if (view instanceof RadioButton) {
            ((RadioButton) view).setTextSize(0, f);
            ((RadioButton) view).setTypeface(this.settings.fontFace);
        } else if (view instanceof CheckBox) {
            ((CheckBox) view).setTextSize(0, f);
            ((CheckBox) view).setTypeface(this.settings.fontFace);
        }
    }
}
