/*
 * Builds a fixed-height white toolbar in code, with a back icon pinned left and a single-line
 * black title, sizing everything from AppConfig's screen size and font. Icon clicks go to a
 * ToolbarClickListener that is constructed with this toolbar. setJazzyBarListener stores a
 * ToolbarListener in the public listener field; the field stays null until that call.
 */
package com.selnedex.glittereffect.v;

import app.editor.AppConfig;
import app.toolbar.ToolbarClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedex.glittereffect.R;

public class JazzyToolbar extends FrameLayout {
    public FrameLayout container;
    public ToolbarListener listener;
    public ImageView menuIcon;
    public AppConfig config;
    public TextView title;

    public interface ToolbarListener {
        void onBack();
    }

    public JazzyToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.config = AppConfig.getInstance();
        // This is 90/1280 of screen height. At 1280 the bar is 90 px, and the 70 px icon leaves 10
        // px above and below.
        int height = (this.config.screenHeight * 90) / 1280;
        this.container = new FrameLayout(context);
        this.container.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        this.container.setBackgroundColor(getResources().getColor(R.color.white));
        this.menuIcon = new ImageView(context);
        int menuSize = (this.config.screenHeight * 70) / 1280;
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(menuSize, menuSize, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // 5 px at a width of 720; at 1080, 5*1080/720 is 7.5, which truncates to 7.
        menuParams.leftMargin = (this.config.screenWidth * 5) / 720;
        this.menuIcon.setLayoutParams(menuParams);
        this.container.addView(this.menuIcon);
        this.menuIcon.setImageResource(R.drawable.back_icon);
        this.title = new TextView(context);
        this.title.setTextColor(context.getResources().getColor(R.color.black));
        // Title text is 33 px at a width of 720 and 49 px at 1080.
        this.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.config.screenWidth * 33) / 720);
        this.title.setTypeface(this.config.fontFace);
        this.title.setSingleLine(true);
        // With a matching width, CENTER gravity only centers the title vertically, and its text
        // begins after the left margin set next.
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Title starts after the icon and its margin
        titleParams.leftMargin = (this.config.screenWidth * 5) / 720 + menuSize;
        this.title.setLayoutParams(titleParams);
        this.container.addView(this.title);
        // The click listener receives the whole toolbar, not just the icon.
        this.menuIcon.setOnClickListener(new ToolbarClickListener(this));
        addView(this.container);
    }

    public void setJazzyBarListener(ToolbarListener toolbarListener) {
        this.listener = toolbarListener;
    }

    public void setMenu(int menuResource) {
        this.menuIcon.setImageResource(menuResource);
    }

    /**
     * Replaces any earlier filter on the icon, including none; the title color is separate.
     */
    public void setMenuColor(int color) {
        this.menuIcon.setColorFilter(color);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTitleColor(int color) {
        this.title.setTextColor(color);
    }
}
