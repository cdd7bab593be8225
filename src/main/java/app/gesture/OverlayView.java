/*
 * Draws a base bitmap scaled to a size×size square, then topBitmap, which starts as that same
 * base, at full alpha, then a faint overlay, all at the top-left.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class OverlayView extends View {
    public Bitmap baseBitmap;
    public Bitmap overlayBitmap;
    public Paint overlayPaint;
    public int size;
    public Bitmap topBitmap;
    public Paint topPaint;

    public OverlayView(Context context, Bitmap bitmap, Bitmap overlay, int size) {
        super(context);
        this.size = size;
        this.baseBitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);
        this.overlayBitmap = overlay;
        this.topBitmap = this.baseBitmap;
        Paint overlayPaint = new Paint();
        this.overlayPaint = overlayPaint;
        // 200 / 4 is 50 of 255, about 20% opacity.
        overlayPaint.setAlpha(200 / 4);
        Paint topPaint = new Paint();
        this.topPaint = topPaint;
        topPaint.setAlpha(255);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
        if (this.topBitmap != null) {
            canvas.drawBitmap(this.topBitmap, 0.0f, 0.0f, this.topPaint);
        }
        if (this.overlayBitmap != null) {
            // The overlay is drawn at its own size, not scaled to size.
            canvas.drawBitmap(this.overlayBitmap, 0.0f, 0.0f, this.overlayPaint);
        }
        super.onDraw(canvas);
    }
}
