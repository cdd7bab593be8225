/*
 * Shows a bitmap fitted into a size×size square, with a fixed mask image drawn over it at the
 * top-left. One finger drags the image and two fingers scale and rotate it. The view listens to
 * its own touches. Each gesture rebuilds matrix from savedMatrix, captured when a finger goes
 * down, so movement is measured from the gesture's start and does not accumulate. touchEnabled 0
 * turns touch handling off.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.selnedex.glittereffect.R;

public class ImageTransformView extends View implements View.OnTouchListener {
    public Bitmap bitmap;
    public Bitmap displayBitmap;
    public Paint imagePaint;
    public int size;
    public float oldDistance = 1.0f;
    public float oldRotation = 0.0f;
    /**
     * Non-null only between a second finger going down and the next pointer-up or new touch;
     * ACTION_MOVE rotates only while it is set.
     */
    public float[] lastEvent = null;

    public ImageTransformView(Context context, Bitmap bitmap, int size) {
        super(context);
        this.size = size;
        // The mask is scaled to the full size square, the same area the image is fitted into.
        this.maskBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mask);
        this.maskBitmap = Bitmap.createScaledBitmap(this.maskBitmap, this.size, this.size, false);
        // The longer side is scaled to `size` while keeping the aspect ratio, as
        // ProfileActivity.flipBitmaps does. For example, 800×600 at size 300 becomes 300×225.
        if (bitmap.getHeight() > bitmap.getWidth())
            this.bitmap = Bitmap.createScaledBitmap(bitmap, (size * bitmap.getWidth()) / bitmap.getHeight(), size, false);
        else
            this.bitmap = Bitmap.createScaledBitmap(bitmap, size, (size * bitmap.getHeight()) / bitmap.getWidth(), false);
        this.displayBitmap = this.bitmap;
        this.matrix = new Matrix();
        // Centers the image in the size square. For example, a 225 px high image at size 300 is
        // shifted down by 38.
        this.matrix.postTranslate((size / 2) - (this.bitmap.getWidth() / 2), (size / 2) - (this.bitmap.getHeight() / 2));
        this.imagePaint = new Paint();
        this.imagePaint.setAlpha(255);
        setOnTouchListener(this);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, in -180..180; rotation uses its
     * change since the second finger landed.
     */
    public final float calculateAngle(MotionEvent motionEvent) {
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
    }

    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public Bitmap maskBitmap;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    public int touchMode = NONE;
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();

    public final float calculateDistance(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, this.matrix, null);
        canvas.drawBitmap(this.displayBitmap, this.matrix, this.imagePaint);
        // Drawn without the matrix, so the mask stays fixed while the image moves under it.
        canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, null);
        super.onDraw(canvas);
    }
    public int touchEnabled = 1;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event unhandled when touch is off.
        if (this.touchEnabled == 0) return false;
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            this.savedMatrix.set(this.matrix);
            this.startPoint.set(motionEvent.getX(), motionEvent.getY());
            this.touchMode = DRAG;
            this.lastEvent = null;
        } else if (action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_MOVE) {
                int mode = this.touchMode;
                if (mode == DRAG) {
                    // Translation is the total offset from startPoint, applied to savedMatrix.
                    this.matrix.set(this.savedMatrix);
                    float x = motionEvent.getX() - this.startPoint.x;
                    float y = motionEvent.getY() - this.startPoint.y;
                    this.matrix.postTranslate(x, y);
                } else if (mode == ZOOM) {
                    float distance = calculateDistance(motionEvent);
                    this.matrix.set(this.savedMatrix);
                    // Below 10 px, the matrix stays at savedMatrix for this event, and rotation is
                    // still applied after it.
                    if (distance > 10.0f) {
                        float factor = distance / this.oldDistance;
                        this.matrix.postScale(factor, factor, this.midPoint.x, this.midPoint.y);
                    }
                    if (this.lastEvent != null && motionEvent.getPointerCount() == 2) {
                        float angle = calculateAngle(motionEvent) - this.oldRotation;
                        float[] values = new float[9];
                        this.matrix.getValues(values);
                        float transX = values[Matrix.MTRANS_X];
                        float transY = values[Matrix.MTRANS_Y];
                        float scaleX = values[Matrix.MSCALE_X];
                        // The pivot is the translation plus half the view size times the x scale.
                        // Translation (50, 40), a 300×300 view and scale 1.5 give (275, 265).
                        float centerX = (view.getWidth() / 2) * scaleX;
                        float centerY = (view.getHeight() / 2) * scaleX;
                        this.matrix.postRotate(angle, transX + centerX, transY + centerY);
                    }
                }
            } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                this.oldDistance = calculateDistance(motionEvent);
                // Below 10 px the mode stays DRAG, but rotation still arms through lastEvent.
                if (this.oldDistance > 10.0f) {
                    this.savedMatrix.set(this.matrix);
                    this.midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                    this.touchMode = ZOOM;
                }
                this.lastEvent = new float[4];
                float[] points = this.lastEvent;
                points[0] = motionEvent.getX(0);
                points[1] = motionEvent.getX(1);
                points[2] = motionEvent.getY(0);
                points[3] = motionEvent.getY(1);
                this.oldRotation = calculateAngle(motionEvent);
            } else if (action == MotionEvent.ACTION_POINTER_UP) {
                // Lifting either finger ends the gesture; the remaining finger does nothing until
                // a new ACTION_DOWN.
                this.touchMode = NONE;
                this.lastEvent = null;
            }
        }
        invalidate();
        return true;
    }
}
