/*
 * Keeps its stickers in a list that serves as both draw order and hit-test order. Each sticker
 * carries its own matrix, which placing, dragging, pinching and rotating all change. A sticker
 * added before the view has a size waits in unplaced until onSizeChanged can centre it. selected
 * is the sticker gestures act on, and is either in the list or null. The last* fields and
 * twoFingers carry a gesture from one MotionEvent to the next.
 */
package com.selnedex.glittereffect.v.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.glitter.editor.sticker.drawable.BitmapDrawableWrapper;

import java.util.ArrayList;

/**
 * Stickers drawn over the photo. A finger on a sticker selects it and drags it; two fingers scale
 * and rotate it. While editing and with controlsVisible, the selected sticker shows its frame and
 * a delete corner (top left). Touches that start on no sticker pass to the views below.
 */
public class StickerView extends View {
    /**
     * Drawn in list order, so the last sticker is on top. findSticker searches from the end, so
     * the topmost sticker under the finger wins.
     */
    public ArrayList<BitmapDrawableWrapper> stickers = new ArrayList<>();
    /**
     * Holds stickers that were added while the view had no size. onSizeChanged places them and
     * then empties this list.
     */
    public ArrayList<BitmapDrawableWrapper> unplaced = new ArrayList<>();
    public BitmapDrawableWrapper selected;
    public boolean controlsVisible = true;
    public boolean editing = true;
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the previous finger position, so each move translates by only the change since the
     * last event.
     */
    public float lastX;
    public float lastY;
    /**
     * These are the two-finger baseline, reset whenever exactly two pointers are down.
     */
    public float lastDistance;
    public float lastAngle;
    /**
     * Stays true until the gesture ends or a new one starts. After one of two fingers lifts, the
     * sticker does not move until ACTION_UP.
     */
    public boolean twoFingers;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
        controlPaint.setColor(Color.RED);
    }

    /**
     * Adds the sticker centred on the view and selects it. A text (a bitmap without a density,
     * EffectFragment.textBitmap) keeps its pixels, the size the text screen showed; a picture is
     * scaled to half the view's shorter side.
     */
    public void addSticker(BitmapDrawableWrapper sticker) {
        stickers.add(sticker);
        selected = sticker;
        // With no size yet, the scale and centring would be computed from zero, so placing waits
        // until onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        invalidate();
    }

    public void place(BitmapDrawableWrapper sticker) {
        // For a 1080x1920 view and a 500x400 picture, the scale is 1080 / 2 / 500 = 1.08. A text
        // bitmap keeps a scale of 1.
        float scale = ((BitmapDrawable) sticker.drawable).getBitmap().getDensity() == Bitmap.DENSITY_NONE ? 1
                : Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        // The reset replaces any earlier transform, so placing a sticker again starts it fresh.
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        // Continuing the example, the sticker is 540x432 and is moved by ((1080-540)/2,
        // (1920-432)/2) = (270, 744).
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
    }

    /**
     * Off: no frame or delete corner is drawn (the screen is being captured) until a sticker is
     * touched again.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only pending stickers are placed; ones already on screen keep their matrices when the
        // size changes.
        for (BitmapDrawableWrapper sticker : unplaced) {
            place(sticker);
        }
        unplaced.clear();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (BitmapDrawableWrapper sticker : stickers) {
            sticker.draw(canvas);
        }
        if (editing && controlsVisible && selected != null) {
            float[] c = selected.getCorners();
            for (int i = 0; i < 4; i++) {
                // Wrapping from 3 back to 0 closes the frame, and drawing along corners keeps the
                // frame correct when the sticker is rotated or scaled.
                int j = (i + 1) % 4;
                canvas.drawLine(c[i * 2], c[i * 2 + 1], c[j * 2], c[j * 2 + 1], framePaint);
            }
            // The delete control sits on the first corner, the same point the ACTION_DOWN hit test
            // uses.
            canvas.drawCircle(c[0], c[1], controlRadius(), controlPaint);
        }
    }

    public float controlRadius() {
        // 12 dp, which is 36 px at density 3.
        return 12 * getResources().getDisplayMetrics().density;
    }

    public BitmapDrawableWrapper findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete corner is tested before the stickers, so it wins over a sticker
                // beneath it. It can only be hit while it is drawn.
                if (editing && controlsVisible && selected != null) {
                    float[] c = selected.getCorners();
                    if (Math.hypot(x - c[0], y - c[1]) <= controlRadius()) {
                        stickers.remove(selected);
                        selected = null;
                        invalidate();
                        return true;
                    }
                }
                BitmapDrawableWrapper hit = findSticker(x, y);
                if (hit == null) {
                    // Returning false on the down means this view gets no more events for the
                    // gesture, so it passes to the views below.
                    return false;
                }
                selected = hit;
                // Touching a sticker resumes editing after a capture switched it off.
                editing = true;
                // The touched sticker comes to the top.
                stickers.remove(hit);
                stickers.add(hit);
                lastX = x;
                lastY = y;
                // A fresh down starts a one-finger drag even if the last gesture ended oddly.
                twoFingers = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second pointer sets the baseline; a third finger leaves the pinch as it
                // was.
                if (selected != null && event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                    twoFingers = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return true;
                }
                // Pointers 0 and 1 drive the pinch around their midpoint. If the distance goes
                // from 100 to 150 and the angle from 0° to 30°, the sticker is scaled by 1.5 and
                // turned by 30°.
                if (twoFingers && event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    float angle = angle(event);
                    float px = (event.getX(0) + event.getX(1)) / 2f;
                    float py = (event.getY(0) + event.getY(1)) / 2f;
                    // Skips the scale when the fingers started on the same spot, which would
                    // otherwise divide by zero.
                    if (lastDistance > 0) {
                        selected.matrix.postScale(distance / lastDistance, distance / lastDistance, px, py);
                    }
                    selected.matrix.postRotate(angle - lastAngle, px, py);
                    lastDistance = distance;
                    lastAngle = angle;
                } else if (!twoFingers) {
                    selected.matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                twoFingers = false;
                return true;
        }
        return true;
    }

    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public static float angle(MotionEvent event) {
        // atan2 gives -180..180°, so moving from 179° to -179° yields a -358° turn. postRotate
        // draws that the same as +2°.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
