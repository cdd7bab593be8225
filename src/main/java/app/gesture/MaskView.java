/*
 * Displays a mutable ARGB_8888 copy of a bitmap centred in the view, with a solid red layer of the
 * same size drawn over it at alpha 100 of 255 as a tint. Both layers follow one Matrix, which
 * callers can replace through setMatrix.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

public class MaskView extends View {

    public Bitmap bitmap, overlay;

    public Paint paint, overlayPaint;
    public int bitmapWidth, bitmapHeight;
    public int viewWidth, viewHeight;

    public Matrix matrix = new Matrix();

    public MaskView(Context context, Bitmap bitmap, int bitmapWidth, int bitmapHeight, int width, int height) {
        super(context);

        viewWidth = width;
        viewHeight = height;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        // Drawing happens in software rather than on the GPU.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        this.bitmap = bitmap;
        // The division is an integer one before the float conversion: a view 600 wide and a bitmap
        // 401 wide give 199/2 = 99.
        float deltaX = (viewWidth - this.bitmapWidth) / 2;
        float deltaY = (viewHeight - this.bitmapHeight) / 2;
        matrix.postTranslate(deltaX,deltaY);

        this.bitmap = this.bitmap.copy(Bitmap.Config.ARGB_8888, true);

        overlayPaint = new Paint();
        overlayPaint.setAlpha(100);

        paint = new Paint();

        this.overlay = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.overlay);
        canvas.drawColor(Color.parseColor("#FF0000"));

    }
    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.drawBitmap(this.overlay, matrix, overlayPaint);
        super.onDraw(canvas);
    }

    /**
     * Stores the Matrix object itself, so later changes to it appear on the next redraw;
     * invalidate schedules one now.
     */
    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
        invalidate();
    }
}
