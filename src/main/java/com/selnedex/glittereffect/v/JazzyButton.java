/*
 * Builds an icon-over-label button entirely in code, with no XML layout. The constructor nests a
 * vertical, centered container inside this layout, puts a white-tinted icon above a single-line
 * white label, and scales every size, margin and the text size from AppConfig's screen width,
 * height and font. After construction, callers change the button through setContent or the
 * single-purpose setters, each of which forwards to the inner views rather than to this outer
 * layout.
 */
package com.selnedex.glittereffect.v;

import app.editor.AppConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedex.glittereffect.R;

/**
 * Icon-over-label button built in code and sized from AppConfig's screen size. That size must be set
 * before inflation, because a screen width of 0 yields a zero-size button.
 */
public class JazzyButton extends LinearLayout {
    /**
     * Inner view that holds the fixed size and the background; the outer layout only wraps it.
     */
    public LinearLayout container;
    public ImageView icon;
    public TextView label;
    public AppConfig config;

    public JazzyButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.config = AppConfig.getInstance();
        // Sizes scale from a 720x1280 reference with truncating integer division. For example,
        // screenWidth 1080 gives width 450, height 225 and icon 75.
        int width = (this.config.screenWidth * 300) / 720;
        int height = (width * 150) / 300;
        this.container = new LinearLayout(context);
        this.container.setGravity(Gravity.CENTER);
        this.container.setOrientation(VERTICAL);
        this.container.setBackgroundResource(R.drawable.center_btn);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        // Margins scale the same way: 10 px at a width of 720 and 15 px at 1080. The vertical
        // margins use screen height against 1280.
        params.rightMargin = (this.config.screenWidth * 10) / 720;
        params.leftMargin = (this.config.screenWidth * 10) / 720;
        params.topMargin = (this.config.screenHeight * 10) / 1280;
        params.bottomMargin = (this.config.screenHeight * 10) / 1280;
        this.container.setLayoutParams(params);
        int iconSize = (width * 50) / 300;
        this.icon = new ImageView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.bottomMargin = (this.config.screenHeight * 20) / 1280;
        this.icon.setLayoutParams(iconParams);
        this.container.addView(this.icon);
        // The tint is set before any image, so an image loaded later through setImageResource or
        // setContent is still drawn white until setColorFilter replaces the filter.
        this.icon.setColorFilter(context.getResources().getColor(R.color.white));
        this.label = new TextView(context);
        this.label.setTextColor(context.getResources().getColor(R.color.white));
        // Unit 0 is pixels, so the text tracks screen width: 33 px at 720 and 49 px at 1080.
        this.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.config.screenWidth * 33) / 720);
        this.label.setTypeface(this.config.fontFace);
        this.label.setSingleLine(true);
        this.label.setGravity(Gravity.CENTER);
        // The label fills the container's width, so its centered gravity centers the text within
        // the button.
        this.label.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.container.addView(this.label);
        addView(this.container);
    }

    public void setContent(int imageResource, String text) {
        this.icon.setImageResource(imageResource);
        this.label.setText(text);
    }

    /**
     * Goes to the inner container instead of this layout, because the container carries the
     * button's size and shape.
     */
    @Override
    public void setBackgroundResource(int backgroundResource) {
        this.container.setBackgroundResource(backgroundResource);
    }

    /**
     * Tints only the icon; the label color changes only through setTextColor.
     */
    public void setColorFilter(int color) {
        this.icon.setColorFilter(color);
    }

    public void setImageResource(int imageResource) {
        this.icon.setImageResource(imageResource);
    }

    public void setText(String text) {
        this.label.setText(text);
    }

    public void setTextColor(int textColor) {
        this.label.setTextColor(textColor);
    }
}
