/*
 * Wraps a drawable as a sticker placed by a matrix in view coordinates. Drawing concatenates the
 * matrix onto the canvas, and corner points are mapped forward through it. Hit tests map the touch
 * point back through the matrix's inverse, so all three agree on where the sticker lies.
 */
package app.glitter.editor.sticker.drawable;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * One sticker on a StickerView: a drawable and the matrix that places it on the view.
 */
public class BitmapDrawableWrapper {
    public Drawable drawable;
    public Matrix matrix = new Matrix();

    public BitmapDrawableWrapper(Drawable drawable) {
        this.drawable = drawable;
        // Bounds use the clamped size, so a drawable with no intrinsic size, which reports -1,
        // still gets a 1 by 1 box.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public int getWidth() {
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * The four corners on the view, as x0,y0 (top left), x1,y1, x2,y2, x3,y3 clockwise.
     */
    public float[] getCorners() {
        float[] points = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /**
     * Whether the view point (x, y) falls on the sticker.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A singular matrix, such as one scaled to zero, has no inverse, so no point counts as a
        // hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
