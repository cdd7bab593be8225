/*
 * Paints glitter over an image. In PAINT mode a touch-down, and each later touch point at least
 * two steps from the last cluster, stamps a cluster of random sprites onto a layer the size of the
 * view. In ERASE mode one growing path is redrawn with the clearing stroke on every event, and a
 * blue circle marks the eraser while the stroke lasts. onDraw stacks the base bitmap, the same
 * bitmap through effectPaint, and the glitter layer. Mode starts as FALSE and is changed through
 * the public field.
 */
package app.gesture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * Stamps clusters of randomly rotated sprites onto an offscreen layer (glitterLayer) in PAINT
 * mode and clears that layer with a round CLEAR stroke in ERASE mode. In FALSE mode touches are
 * consumed and nothing is drawn.
 */
public class GlitterPaintView extends View {
    /**
     * baseBitmap and bitmap both start as the constructor's bitmap; onDraw draws bitmap over
     * baseBitmap with effectPaint.
     */
    public Bitmap baseBitmap;
    public Bitmap bitmap;
    public Paint bitmapPaint;
    public Paint effectPaint;
    /**
     * Gets glitterLayer as its target only in spawnGlitter; erase strokes draw through this canvas
     * too, so they reach the layer once spawnGlitter has run.
     */
    public Canvas glitterCanvas = new Canvas();
    public Bitmap currentSprite;
    /**
     * True while an erase stroke is in progress; onDraw shows the eraser outline only then.
     */
    public boolean drawing;
    public Paint eraserPaint;
    public Paint glitterPaint;
    public Bitmap glitterLayer;
    public float lastX;
    public float lastY;
    /**
     * Reset to view width / glitterSize on every spawnGlitter call, like step.
     */
    public double maxSpriteSize;
    public Random random;
    /**
     * 0 until the first cluster. Twice this value is the minimum move before PAINT stamps another
     * cluster.
     */
    public int step;
    /**
     * Sprites picked at random for each stamp; the list must not be empty when painting.
     */
    public ArrayList<Bitmap> sprites = new ArrayList<>();
    /**
     * Divisor of the view width: larger values give smaller sprites and tighter clusters, and 0
     * makes spawnGlitter divide by zero.
     */
    public int glitterSize = 26;
    /**
     * Eraser stroke width in dp, converted with dpToPx.
     */
    public int eraseSize = 25;
    public enum Mode {
        PAINT,
        ERASE,
        FALSE
    }

    public Mode mode;
    public Paint outlinePaint;
    public Path path;

    public GlitterPaintView(Context context, Bitmap bitmap) {
        super(context);
        this.drawing = false;
        this.maxSpriteSize = 50.0d;
        this.glitterPaint = new Paint();
        this.bitmapPaint = new Paint();
        this.eraserPaint = new Paint();
        this.step = 0;
        this.random = new Random();
        Mode mode = Mode.FALSE;
        this.mode = mode;
        this.path = new Path();
        this.bitmap = bitmap;
        this.baseBitmap = bitmap;
        this.glitterPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.glitterPaint.setColor(Color.WHITE);
        this.glitterPaint.setAntiAlias(true);
        this.glitterPaint.setAlpha(255);
        this.bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.bitmapPaint.setColor(Color.WHITE);
        this.bitmapPaint.setAntiAlias(true);
        this.eraserPaint.setAlpha(0);
        this.eraserPaint.setColor(Color.TRANSPARENT);
        this.eraserPaint.setStyle(Paint.Style.STROKE);
        this.eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        this.eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        this.eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.eraserPaint.setAntiAlias(true);
        this.eraserPaint.setStrokeWidth(dpToPx(getContext(), this.eraseSize));
        Paint outlinePaint = new Paint();
        this.outlinePaint = outlinePaint;
        outlinePaint.setColor(Color.BLUE);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(dpToPx(getContext(), 1));
        this.mode = mode;
        this.effectPaint = new Paint();
        this.effectPaint.setAlpha(255);
    }

    /**
     * Takes effect at the next spawnGlitter, which reads it to compute the spacing.
     */
    public void setGlitterSize(int size) {
        this.glitterSize = size;
    }

    /**
     * Used from the next ERASE ACTION_DOWN, which sets the stroke width again, and for the outline
     * radius.
     */
    public void setEraserSize(int size) {
        this.eraseSize = size;
    }

    public void setSprites(ArrayList<Bitmap> sprites) {
        this.sprites = sprites;
    }

    /**
     * Applies to sprites stamped from now on; sprites already on glitterLayer keep their alpha.
     */
    public void setGlitterOpacity(int alpha) {
        this.glitterPaint.setAlpha(alpha);
    }

    /**
     * Uses the system display density and truncates: 25 dp at density 2.75 is 68.75, returned as
     * 68.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Places one sprite. It is scaled into a width×height box keeping its aspect ratio, centred in
     * it, moved to (left, top), then turned by a random whole-degree angle about the box centre.
     * With an empty sprite list, nextInt(0) throws IllegalArgumentException.
     */
    public void drawSprite(int height, int width, int left, int top, Canvas canvas) {
        if (this.sprites.size() == 1) {
            this.currentSprite = this.sprites.get(0);
        } else {
            this.currentSprite = this.sprites.get(new Random().nextInt(this.sprites.size()));
        }
        if (this.currentSprite != null) {
            Matrix matrix = new Matrix();
            matrix.reset();
            RectF rectF = new RectF(0.0f, 0.0f, this.currentSprite.getWidth(), this.currentSprite.getHeight());
            matrix.setRectToRect(rectF, new RectF(0.0f, 0.0f, width, height), Matrix.ScaleToFit.CENTER);
            matrix.postTranslate(left, top);
            matrix.postRotate(new Random().nextInt(360), width / 2 + left, height / 2 + top);
            canvas.drawBitmap(this.currentSprite, matrix, this.glitterPaint);
        }
    }

    /**
     * Draws into whatever bitmap glitterCanvas holds; postInvalidate may be called from any
     * thread.
     */
    public final void drawPath(Path path, Paint paint) {
        this.glitterCanvas.drawPath(path, paint);
        postInvalidate();
    }

    /**
     * Draws ten sprites: one at the touch point, three on a ring of radius step/2 and six on a
     * ring of radius step. Each sprite's size is random in [0, maxSpriteSize). With width 1080 and
     * glitterSize 26, step is 41, the rings are 20 and 41 px, and sprites are at most 40 px.
     */
    public void spawnGlitter(float x, float y) {
        int height = getHeight();
        int width = getWidth();
        int spacing = width / this.glitterSize;
        this.maxSpriteSize = spacing;
        this.step = spacing;
        // The layer is created once, at the view's size at that moment, and is reused afterwards.
        if (this.glitterLayer == null) {
            this.glitterLayer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        this.glitterCanvas.setBitmap(this.glitterLayer);
        // The centre sprite, whose box is centred on the touch point by subtracting half its size.
        int size = (int) (this.random.nextFloat() * this.maxSpriteSize);
        int half = size / 2;
        drawSprite(size, size, ((int) x) - half, ((int) y) - half, this.glitterCanvas);
        Random angleRandom = new Random();
        // Each ring starts at its own random angle, so clusters differ in orientation.
        int angle = angleRandom.nextInt(360);
        // inner ring: three sprites 120 degrees apart at half the step distance
        for (int k = 0; k < 3; k++) {
            int spriteSize = (int) (this.random.nextFloat() * this.maxSpriteSize);
            double radians = Math.toRadians(angle);
            int spriteHalf = spriteSize / 2;
            drawSprite(spriteSize, spriteSize, ((int) ((this.step / 2) * ((float) Math.cos(radians)) + x)) - spriteHalf, ((int) ((this.step / 2) * ((float) Math.sin(radians)) + y)) - spriteHalf, this.glitterCanvas);
            angle += 120;
        }
        int outerAngle = angleRandom.nextInt(360);
        // outer ring: six sprites 60 degrees apart at the full step distance
        for (int k = 0; k < 6; k++) {
            int spriteSize = (int) (this.random.nextFloat() * this.maxSpriteSize);
            double radians = Math.toRadians(outerAngle);
            int spriteHalf = spriteSize / 2;
            drawSprite(spriteSize, spriteSize, ((int) (this.step * ((float) Math.cos(radians)) + x)) - spriteHalf, ((int) (this.step * ((float) Math.sin(radians)) + y)) - spriteHalf, this.glitterCanvas);
            outerAngle += 60;
        }
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The images are drawn only when bitmap is set, at the view's top-left and without
        // scaling.
        if (this.bitmap != null) {
            canvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.effectPaint);
        }
        Bitmap layer = this.glitterLayer;
        if (layer != null) {
            canvas.drawBitmap(layer, 0.0f, 0.0f, this.bitmapPaint);
            if (this.drawing) {
                // Radius is half of eraseSize in dp, rounded down, so 25 gives 12 dp against a 25
                // dp stroke.
                canvas.drawCircle(this.lastX, this.lastY, dpToPx(getContext(), this.eraseSize / 2), this.outlinePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // dx and dy measure from the last cluster or eraser point and are used by ACTION_MOVE.
        float dx = Math.abs(event.getX() - this.lastX);
        float dy = Math.abs(event.getY() - this.lastY);

        // FALSE still consumes the touch, so no other handler gets it, and nothing is drawn.
        if (this.mode == Mode.FALSE) return true;

        float x = event.getX();
        float y = event.getY();

        // The action is not masked: pointer down/up events carry index bits, so
        // they match no case and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = x;
                this.lastY = y;
                // A touch-down in PAINT always stamps, which also sets step before any move is
                // compared against it.
                if (this.mode == Mode.PAINT) {
                    spawnGlitter(x, y);
                } else if (this.mode == Mode.ERASE) {
                    this.eraserPaint.setStrokeWidth(dpToPx(getContext(), this.eraseSize));
                    Path stroke = new Path();
                    this.path = stroke;
                    stroke.moveTo(x, y);
                    // A one-pixel diagonal segment, so a tap without movement still clears a dot.
                    this.path.lineTo(x + 1, y + 1);
                    drawPath(this.path, this.eraserPaint);
                    this.drawing = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                dx = Math.abs(x - this.lastX);
                dy = Math.abs(y - this.lastY);
                if (this.mode == Mode.PAINT) {
                    int spacing = this.step;
                    // A cluster is added only once the finger is at least two steps away on either
                    // axis; with step 41 that is 82 px.
                    if (dx >= spacing * 2 || dy >= spacing * 2) {
                        this.lastX = x;
                        this.lastY = y;
                        spawnGlitter(x, y);
                        break;
                    }
                } else if (this.mode == Mode.ERASE) {
                    this.lastX = x;
                    this.lastY = y;
                    // Setting drawing to false hides the outline on the next frame.
                    this.drawing = false;
                    this.path.lineTo(x, y);
                    drawPath(this.path, this.eraserPaint);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == Mode.PAINT) {
                    int spacing = this.step;
                    if (dx >= spacing * 2 || dy >= spacing * 2) {
                        this.lastX = x;
                        this.lastY = y;
                        spawnGlitter(x, y);
                        break;
                    }
                } else if (this.mode == Mode.ERASE) {
                    this.lastX = x;
                    this.lastY = y;
                    this.drawing = true;
                    // The whole path is drawn again on each move; clearing pixels that are already
                    // clear changes nothing, so the redraw is harmless.
                    this.path.lineTo(x, y);
                    drawPath(this.path, this.eraserPaint);
                    break;
                }
                break;
        }
        return true;
    }
}
