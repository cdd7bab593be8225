/*
 * Draws a horizontal gradient bar with a round thumb that the user drags to pick a color. The
 * constructor reads the palette, bar height, corner radius, border width and thumb border color
 * from styled attributes, then derives the thumb radii and view height from them. onSizeChanged
 * builds the gradient over the bar's span, and onDraw clamps thumbX into that span and fills the
 * thumb with color(thumbX). Touch enlarges the thumb while held and moves it on drag; when a
 * listener is set, the blended color is written straight into that listener's TextActivity and its
 * edit field.
 */
package com.selnedex.glittereffect.v;

import app.Styleables;
import app.listeners.TextColorBarListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selnedex.glittereffect.a.TextActivity;

public class JazzyColorBar extends View {

    /** Color change listener */
    public interface ColorChangeListener {
    }
    /**
     * Bar thickness in pixels; halving it with integer division gives the starting inner thumb
     * radius.
     */
    public int barHeight = 20;
    public int color;
    public float cornerRadius;
    /**
     * Height reported by onMeasure. The constructor replaces it with three times the outer radius.
     */
    public int height = 60;
    public float innerRadius;
    public Paint outerPaint;
    public float outerRadius;
    /**
     * Thumb center in pixels. Each draw clamps it to minX through width minus rightPadding.
     */
    public float thumbX;
    /**
     * Default palette, used unless the styled colors attribute names an array; the order runs from
     * left to right across the bar.
     */
    public int[] colors = {
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#FEFE33"),
            Color.parseColor("#FABC02"),
            Color.parseColor("#FB9902"),
            Color.parseColor("#FD5308"),
            Color.parseColor("#FE2712"),
            Color.parseColor("#A7194B"),
            Color.parseColor("#8D0809"),
            Color.parseColor("#D0EA2B"),
            Color.parseColor("#66B032"),
            Color.parseColor("#0392CE"),
            Color.parseColor("#0247FE"),
            Color.parseColor("#3D01A4"),
            Color.parseColor("#8601AF"),
            Color.parseColor("#0E395B"),
            Color.parseColor("#2C0F7D"),
            Color.parseColor("#A40190"),
            Color.parseColor("#607D8B"),
            Color.parseColor("#000000"),

    };
    public Paint barPaint = new Paint();
    public RectF barRect = new RectF();
    public float borderWidth = 4.0f;
    public ColorChangeListener listener;
    /**
     * The initializer gives 30 from the default height; the constructor computes it again after
     * height changes.
     */
    public float centerY = this.height / 2;
    public Paint thumbPaint = new Paint();

    public float rightPadding = 30.0f;
    public float minX = 30.0f;

    public JazzyColorBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float radius = 16.0f;
        this.innerRadius = radius;
        this.thumbX = 24.0f;
        this.centerY = this.height / 2;
        float outer = 20.0f;
        this.outerRadius = outer;
        this.outerPaint = new Paint();
        this.color = Color.BLACK;
        this.rightPadding = 30.0f;
        this.minX = 30.0f;
        this.cornerRadius = 8.0f;
        this.normalInnerRadius = radius;
        this.normalRadius = outer;
        // Attribute indices as read below: 0 bar height, 1 color array, 2 corner radius, 3 border
        // width, 4 thumb border color.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.colorBar);
        TypedArray colorArray;
        int index;
        int[] resolvedColors;
        int resourceId = typedArray.getResourceId(1, 0);
        if (resourceId != 0) {
            // The layout editor reads the array as strings and parses them, while a running app
            // reads it as a typed color array and uses black for entries that are not colors.
            if (isInEditMode()) {
                String[] stringArray = getContext().getResources().getStringArray(resourceId);
                resolvedColors = new int[stringArray.length];
                for (index = 0; index < stringArray.length; index++) {
                    resolvedColors[index] = Color.parseColor(stringArray[index]);
                }
            } else {
                colorArray = getContext().getResources().obtainTypedArray(resourceId);
                resolvedColors = new int[colorArray.length()];
                for (index = 0; index < resolvedColors.length; index++) {
                    resolvedColors[index] = colorArray.getColor(index, Color.BLACK);
                }
                colorArray.recycle();
            }
            this.colors = resolvedColors;
        }
        this.cornerRadius = typedArray.getDimension(2, 8.0f);
        this.barHeight = (int) typedArray.getDimension(0, 20.0f);
        this.borderWidth = typedArray.getDimension(3, 4.0f);
        this.color = typedArray.getColor(4, Color.BLACK);
        typedArray.recycle();
        this.barPaint.setAntiAlias(true);
        this.outerPaint.setAntiAlias(true);
        this.outerPaint.setColor(this.color);
        this.thumbPaint.setAntiAlias(true);
        // With the defaults, barHeight 20 gives 10, which is raised to 16; a border of 4 makes the
        // outer radius 20 and the height 60.
        radius = this.barHeight / 2;
        if (radius < 16.0f) {
            radius = 16.0f;
        }
        this.innerRadius = radius;
        this.outerRadius = this.innerRadius + this.borderWidth;
        this.height = (int) (this.outerRadius * 3.0f);
        this.centerY = this.height / 2;
        // Resting radii are saved so a touch can enlarge the thumb and release can restore it.
        this.normalInnerRadius = this.innerRadius;
        this.normalRadius = this.outerRadius;
    }

    /** Interpolates two integers. */
    public final int interpolate(int a, int b, float proportion) {
        // Rounds the scaled difference: a=0, b=255 and proportion 0.5 give 127.5, which rounds to
        // 128.
        return a + Math.round(proportion * (b - a));
    }

    /**
     * Returns the color from the last draw, not a value computed fresh from thumbX.
     */
    public final int getColor() {
        return this.thumbPaint.getColor();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = this.minX;
        float right = getWidth() - this.rightPadding;
        // Integer halves center the bar on centerY: height 60 and barHeight 20 give top 20 and
        // bottom 40.
        float top = this.height / 2 - this.barHeight / 2;
        float bottom = this.height / 2 + this.barHeight / 2;
        this.barRect.set(left, top, right, bottom);
        if (canvas != null) {
            canvas.drawRoundRect(this.barRect, this.cornerRadius, this.cornerRadius, this.barPaint);
        }
        float thumbX = this.thumbX;
        // The clamped value is written back, so the next touch-free frame starts inside the bar.
        if (thumbX < left) {
            this.thumbX = left;
        } else if (thumbX > right) {
            this.thumbX = right;
        }
        this.thumbPaint.setColor(color(this.thumbX));
        if (canvas != null) {
            // The outer circle in the border color is drawn first and the inner circle over it,
            // which leaves a ring as wide as outerRadius minus innerRadius.
            canvas.drawCircle(this.thumbX, this.centerY, this.outerRadius, this.outerPaint);
        }
        if (canvas != null) {
            canvas.drawCircle(this.thumbX, this.centerY, this.innerRadius, this.thumbPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, this.height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The gradient depends on width, so it is rebuilt here. Null positions spread the colors
        // evenly across the bar's span minX..w - rightPadding, the span that color(x) maps.
        this.barPaint.setShader(new LinearGradient(this.minX, 0.0f, w - this.rightPadding, 0.0f, this.colors, null, Shader.TileMode.CLAMP));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // At the default radii, a press enlarges the thumb from 20/16 to 30/24; the change
            // shows on the next invalidate from a move or release.
            this.outerRadius = (float) (this.normalRadius * 1.5);
            this.innerRadius = (float) (this.normalInnerRadius * 1.5);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Keeps scrolling parents from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            this.thumbX = event.getX();
            invalidate();
            if (this.listener != null) {
                // invalidate only schedules a draw, so the color is taken at the new thumbX here
                // rather than from the paint of the previous frame.
                int color = color(this.thumbX);
                // Apply the picked color to the text being edited
                TextActivity activity = ((TextColorBarListener) this.listener).activity;
                // Only a TextColorBarListener works here; the cast throws ClassCastException for
                // any other ColorChangeListener.
                activity.textColor = color;
                activity.binding.editText.setTextColor(color);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Restores the resting radii saved by the constructor.
            this.outerRadius = this.normalRadius;
            this.innerRadius = this.normalInnerRadius;
            invalidate();
            if (this.listener != null) {
                getColor();
            }
        }
        return true;
    }

    public final void setOnColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }
    protected int color(float x) {
        // Maps x onto the bar's span. For a width of 1000 the span is 940, so x=500 gives 0.5;
        // with 19 colors that becomes 9.0, so leftIndex is 9, fraction is 0, and the result is
        // colors[9].
        float proportion = (x - this.minX) / (getWidth() - (this.minX + this.rightPadding));
        if (proportion <= 0.0f) {
            return this.colors[0];
        }
        if (proportion >= 1.0f) {
            return this.colors[this.colors.length - 1];
        }
        proportion *= this.colors.length - 1;
        // The integer part picks the left color and the fraction sets the blend. The clamps above
        // keep leftIndex + 1 in range, and Color.rgb makes the result opaque.
        int leftIndex = (int) proportion;
        float fraction = proportion - leftIndex;
        return  Color.rgb(
                interpolate(Color.red(this.colors[leftIndex]), Color.red(this.colors[leftIndex + 1]), fraction),
                interpolate(Color.green(this.colors[leftIndex]), Color.green(this.colors[leftIndex + 1]), fraction),
                interpolate(Color.blue(this.colors[leftIndex]), Color.blue(this.colors[leftIndex + 1]), fraction));

    }
    /**
     * Resting thumb radii, used to restore the thumb after a press.
     */
    public float normalInnerRadius;
    public float normalRadius;

}
