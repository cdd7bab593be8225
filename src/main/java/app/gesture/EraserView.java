/*
 * Lets the user erase and restore parts of a bitmap through an alpha mask, and pan or pinch-zoom
 * it. The constructor builds a white mask, seeds the undo history with it and with the given
 * erased image, and loads that image into the mask. Touches in erase or restore mode build a Path
 * in bitmap coordinates. onDraw paints the pending path into maskBitmap on every frame, and
 * ACTION_UP commits it and saves a snapshot. Matrix changes and finished touches are reported to
 * the activity through updateActivity.
 */
package app.gesture;

import app.listeners.RemoveEraseCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.selnedex.glittereffect.a.RemoveActivity;

import java.util.ArrayList;

/**
 * Edits an alpha mask over sourceBitmap. MODE_ERASE clears mask pixels, MODE_RESTORE draws opaque
 * strokes back into the mask, and MODE_ZOOM pans and scales the view matrix.
 */
public class EraserView extends View {
    public static final int MODE_RESTORE = 1;
    public static final int MODE_ERASE = 0;
    public static final int MODE_ZOOM = 4;
    /**
     * Read by onDraw and onTouchEvent to choose between stroke drawing and pan/zoom handling.
     */
    public static int currentMode = MODE_ERASE;
    public Paint bitmapPaint;
    public Matrix matrix;
    /**
     * Last accepted stroke point in bitmap coordinates; it moves only after a move of at least 4
     * px on either axis.
     */
    public float lastX;
    public float lastY;
    public int bitmapHeight;
    public int bitmapWidth;
    public Canvas maskCanvas;
    public Bitmap maskBitmap;
    public int height;
    public int width;
    public Bitmap sourceBitmap;
    public Bitmap erasedImage;
    public EditorListener editorListener;
    public int eraseWidth = 20;
    /**
     * Set to 1 by ACTION_DOWN, to 2 when a second finger starts a pinch more than 5 px away, and
     * to 0 when a finger lifts; ACTION_MOVE acts only in states 1 and 2.
     */
    public int touchState = 0;
    /**
     * Position of the current snapshot in histories; -1 until the constructor saves the first one.
     */
    public int historyIndex = -1;
    /**
     * Cursor centre in view coordinates, already shifted up by yAxisOffset, unlike lastX/lastY
     * which are in bitmap coordinates.
     */
    public PointF cursorPos;
    public PointF startClick = new PointF();
    public PointF downPoint = new PointF();
    public PointF midPoint = new PointF();
    /**
     * Finger spacing at pinch start; the zoom scale is the current spacing divided by this.
     */
    public float oldDistance = 1.0f;
    public Matrix savedMatrix = new Matrix();
    public float scale = 1.0f;
    public Paint erasePaint;
    public Bitmap cursorBitmap;
    public Context context;
    public Path restorePath;
    public Paint restorePaint;
    public Paint maskPaint;
    public int[] sourcePixels;
    public int[] maskPixels;
    /**
     * Snapshots of the mask's ARGB pixels, oldest first, each a full width×height int array.
     */
    public ArrayList<int[]> histories;
    /**
     * Distance in px the touch point is moved up in erase and restore modes: 100 dp, so 300 px at
     * density 3.
     */
    public int yAxisOffset;

    public EraserView(Context context, Bitmap bitmap, Bitmap erased, int bitmapWidth, int bitmapHeight, int width, int height, EditorListener editorListener) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        // A software layer gives the view its own buffer, so the DST_IN mask drawn in onDraw cuts
        // only this view's pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.editorListener = editorListener;
        this.sourceBitmap = bitmap;
        this.erasedImage = erased;
        this.erasePath = new Path();
        this.restorePath = new Path();

        this.erasePaint = new Paint();
        // CLEAR makes mask pixels under the stroke fully transparent, which hides the source
        // there.
        this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.erasePaint.setAntiAlias(true);
        this.erasePaint.setStyle(Paint.Style.STROKE);
        this.erasePaint.setStrokeJoin(Paint.Join.ROUND);
        this.erasePaint.setStrokeCap(Paint.Cap.ROUND);
        this.erasePaint.setStrokeWidth(this.eraseWidth);

        this.restorePaint = new Paint();
        // The restore paint keeps the default opaque black colour; onDraw switches its mode per
        // frame.
        this.restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        this.restorePaint.setAntiAlias(true);
        this.restorePaint.setStyle(Paint.Style.STROKE);
        this.restorePaint.setStrokeJoin(Paint.Join.ROUND);
        this.restorePaint.setStrokeCap(Paint.Cap.ROUND);
        this.restorePaint.setStrokeWidth(this.eraseWidth);

        this.matrix = new Matrix();
        // Centres the bitmap in the view using integer halves; an 800 px wide bitmap in a 1080 px
        // view starts at x = 140.
        this.matrix.postTranslate((width - this.bitmapWidth) / 2, (this.height - this.bitmapHeight) / 2);
        this.maskPaint = new Paint();
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.maskPaint.setAntiAlias(true);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);

        // sourceBitmap holds a new mutable ARGB_8888 copy rather than the caller's bitmap.
        this.sourceBitmap = this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.maskBitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
        this.maskCanvas = new Canvas(this.maskBitmap);
        this.maskCanvas.save();
        // A fully opaque white mask shows the whole source; transparent mask pixels hide it.
        this.maskCanvas.drawARGB(255, 255, 255, 255);

        this.sourcePixels = new int[this.bitmapWidth * this.bitmapHeight];
        this.sourceBitmap.getPixels(this.sourcePixels, 0, this.sourceBitmap.getWidth(), 0, 0, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight());
        this.maskPixels = new int[this.bitmapWidth * this.bitmapHeight];
        this.cursorBitmap = BitmapFactory.decodeResource(getResources(), com.selnedex.glittereffect.R.drawable.offest);
        // Starts at half the bitmap size, read as view coordinates, until the first touch moves
        // it.
        this.cursorPos = new PointF(this.bitmapWidth / 2, this.bitmapHeight / 2);

        captureMaskPixels();
        this.histories = new ArrayList<>();
        // The first snapshot is the all-white mask, which leaves historyIndex at 0.
        saveHistory();
        // The erased image becomes the second snapshot and the live mask, so historyIndex ends at
        // 1. It must hold at least bitmapWidth×bitmapHeight pixels, because setPixels reads that
        // many ints from erasedPixels.
        int[] erasedPixels = new int[this.erasedImage.getWidth() * this.erasedImage.getHeight()];
        this.erasedImage.getPixels(erasedPixels, 0, this.erasedImage.getWidth(), 0, 0, this.erasedImage.getWidth(), this.erasedImage.getHeight());
        this.histories.add(erasedPixels);
        this.historyIndex++;
        this.maskBitmap.setPixels(erasedPixels, 0, this.bitmapWidth, 0, 0, this.bitmapWidth, this.bitmapHeight);
        invalidate();
        this.yAxisOffset = (int) (this.context.getResources().getDisplayMetrics().density * 100.0f);
    }

    // keeps at most ten snapshots of the mask
    public void saveHistory() {

        // The cap is applied before redo entries are trimmed. With 10 entries and historyIndex 9,
        // the oldest goes, the index drops to 8 and the new snapshot lands at 9. With historyIndex
        // 4 after undos, the list shrinks to 4 entries and then grows to 5, with the index at 4.
        if (histories.size() >= 10) {
            histories.remove(0);
            if (historyIndex > 0) {
                historyIndex--;
            }
        }
        if (this.histories != null) {
            // The entries after the current one (the redo states left by undo) are discarded
            // before the new one is appended.
            if (this.historyIndex >= 0) {
                for (int index = this.histories.size() - 1; index > this.historyIndex; index--) {
                    this.histories.remove(index);
                }
            }
            // Each snapshot is filled into a new array, so later drawing into maskBitmap leaves it
            // unchanged.
            int[] pixels = new int[this.maskBitmap.getWidth() * this.maskBitmap.getHeight()];
            this.maskBitmap.getPixels(pixels, 0, this.maskBitmap.getWidth(), 0, 0, this.maskBitmap.getWidth(), this.maskBitmap.getHeight());
            this.histories.add(pixels);
            this.historyIndex = this.histories.size() - 1;
        }


    }
    /**
     * Redraws and sends the current matrix to the activity. editorListener must be a
     * RemoveEraseCallback here, or the cast throws.
     */
    public final void updateActivity() {
        invalidate();
        RemoveActivity activity = ((RemoveEraseCallback) this.editorListener).activity;
        activity.updateUndoRedoOrMatrix(this.matrix);
    }
    /**
     * Clears both stroke paths; onDraw draws them into the mask on every frame, so a path that is
     * not reset would be painted again.
     */
    public void resetPaths() {
        this.erasePath.reset();
        this.restorePath.reset();
    }


    /**
     * Returns a new bitmap the size of the source. The source is drawn first and the mask after it
     * with DST_IN, so each pixel keeps the source colour scaled by the mask's alpha.
     */
    public Bitmap composeBitmap() {
        Bitmap composed = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(composed);
        canvas.save();
        canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, paint);
        return composed;
    }


    public void captureMaskPixels() {
        // maskPixels must hold at least as many ints as the mask has pixels.
        this.maskBitmap.getPixels(this.maskPixels, 0, this.maskBitmap.getWidth(), 0, 0, this.maskBitmap.getWidth(), this.maskBitmap.getHeight());
    }


    /**
     * Reads pointers 0 and 1, so it is called only for events that carry a second pointer.
     */
    public final float calculateDistance(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    public int getMode() {
        return currentMode;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The source is drawn first with the view matrix; the mask drawn after it decides which of
        // its pixels remain.
        canvas.drawBitmap(this.sourceBitmap, this.matrix, this.bitmapPaint);

        if (currentMode == MODE_ERASE || currentMode == MODE_RESTORE) {
            // SRC writes the stroke's opaque alpha into the mask whatever is already there, which
            // restores erased pixels. SRC_ATOP would draw only where the mask is already opaque.
            if (currentMode == MODE_ERASE)
                this.restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            else
                this.restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            float[] values = new float[9];
            this.matrix.getValues(values);
            // Strokes are in bitmap coordinates, so the width is divided by the zoom to keep the
            // on-screen width. eraseWidth 20 at scale 2 gives 10 bitmap px, shown as 20. Scales
            // below 1 count as 1, so zooming out never widens the stroke in the bitmap.
            float scaleX = values[Matrix.MSCALE_X] > 1.0f ? values[Matrix.MSCALE_X] : 1.0f;
            this.erasePaint.setStrokeWidth(this.eraseWidth / scaleX);
            this.restorePaint.setStrokeWidth(this.eraseWidth / scaleX);
            // The in-progress path is drawn into the mask on every frame for live feedback.
            // Drawing the same path again gives the same pixels, so repeated frames add nothing to
            // it.
            this.maskCanvas.drawPath(this.erasePath, this.erasePaint);
            this.maskCanvas.drawPath(this.restorePath, this.restorePaint);

        }

        // DST_IN keeps what lies below in proportion to the mask's alpha. It uses the same matrix
        // as the source, so the two line up.
        canvas.drawBitmap(this.maskBitmap, this.matrix, this.maskPaint);



        if (currentMode == MODE_ERASE || currentMode == MODE_RESTORE) {
            // The cursor is drawn centred on cursorPos in view coordinates, outside the matrix, so
            // its size does not change with zoom.
            canvas.drawBitmap(this.cursorBitmap, this.cursorPos.x - (this.cursorBitmap.getWidth() / 2), this.cursorPos.y - (this.cursorBitmap.getHeight() / 2), this.bitmapPaint);
        }

        super.onDraw(canvas);
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        // x and y are converted below, but the raw event position is still used for downPoint,
        // startClick and the pinch math.
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        if (currentMode == MODE_ERASE || currentMode == MODE_RESTORE) {
            // keep the cursor above the finger
            y -= yAxisOffset;

        }


        if (currentMode == MODE_ERASE || currentMode == MODE_RESTORE) {
            this.cursorPos.x = x;
            this.cursorPos.y = y;
        }

        // map view coordinates into bitmap coordinates
        if (currentMode != EraserView.MODE_ZOOM) {
            float[] values = new float[9];
            this.matrix.getValues(values);
            float scaleX = values[Matrix.MSCALE_X];
            RectF rectF = new RectF();
            // Mapping an empty rectangle at the origin gives the screen position of the bitmap's
            // top-left corner. With a translation of 140 and scale 2, a touch at x = 340 maps to
            // (340 - 140) / 2 = 100. The x scale also divides y, which holds only for a uniform,
            // unrotated matrix.
            this.matrix.mapRect(rectF);
            float offsetX = x - rectF.left;
            float offsetY = y - rectF.top;
            x = offsetX / scaleX;
            y = offsetY / scaleX;
        }

        switch (motionEvent.getActionMasked()) {
            // Each new touch saves the matrix, starts a fresh path for the current mode and sets
            // touchState to 1.
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                downPoint.set(motionEvent.getX(), motionEvent.getY());
                touchState = 1;

                if (currentMode == MODE_ERASE || currentMode == MODE_RESTORE) {
                    // Both paths are reset, so only the new stroke is drawn into the mask from
                    // here on.
                    erasePath.reset();
                    restorePath.reset();
                    if (currentMode == MODE_ERASE)
                        erasePath.moveTo(x, y);
                    else
                        restorePath.moveTo(x, y);
                    lastX = x;
                    lastY = y;
                } else if (currentMode == MODE_ZOOM) {
                    startClick.x = motionEvent.getX();
                    startClick.y = motionEvent.getY();
                }
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
                // Only erase and restore touches add a history entry; a touch-up in zoom mode
                // still reports to the activity below.
                if (currentMode == MODE_ERASE || currentMode == MODE_RESTORE) {

                    if (currentMode == MODE_ERASE) {
                        this.erasePath.lineTo(this.lastX, this.lastY);
                    } else {
                        this.restorePath.lineTo(this.lastX, this.lastY);
                    }
                    // The finished stroke goes into the mask now: its paths are reset below, before
                    // the next draw, and the history keeps the mask with it.
                    this.maskCanvas.drawPath(this.erasePath, this.erasePaint);
                    this.maskCanvas.drawPath(this.restorePath, this.restorePaint);
                    saveHistory();
                }
                if (editorListener != null) {
                    RemoveActivity activity = ((RemoveEraseCallback) editorListener).activity;
                    // The activity is told twice: here with null, then again through
                    // updateActivity with the matrix.
                    activity.updateUndoRedoOrMatrix(null);
                }
                updateActivity();
                resetPaths();
                break;

            case MotionEvent.ACTION_MOVE:

                // touchState 2 means a pinch, and only zoom mode rescales. It starts from
                // savedMatrix each time, so the scale does not compound. In state 0, after a
                // finger lifts, moves are ignored until the next ACTION_DOWN.
                if (touchState != 1) {
                    if (touchState == 2 && currentMode == MODE_ZOOM) {
                        float distance = calculateDistance(motionEvent);
                        if (distance > 5.0f) {
                            matrix.set(savedMatrix);
                            // For example, fingers 200 px apart at the start and 300 px apart now
                            // give scale 1.5 about the starting midpoint.
                            scale = distance / oldDistance;
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        updateActivity();
                    }
                    break;
                }
                if (currentMode == MODE_ERASE || currentMode == MODE_RESTORE) {

                    float deltaX = Math.abs(x - lastX);
                    float deltaY = Math.abs(y - lastY);
                    // Moves under 4 bitmap px on both axes are skipped and lastX/lastY stay put,
                    // so the next move is measured from the last accepted point.
                    if (deltaX >= 4.0f || deltaY >= 4.0f) {
                        if (currentMode == MODE_ERASE) {
                            Path path = erasePath;
                            float previousX = this.lastX;
                            float previousY = this.lastY;
                            // Quadratic segment with the previous point as control and the
                            // midpoint as end. From (10,10) to a touch at (20,10) it ends at
                            // (15,10), which smooths the stroke.
                            path.quadTo(previousX, previousY, (x + previousX) / 2.0f, (y + previousY) / 2.0f);
                        } else {
                            Path path = restorePath;
                            float previousX = this.lastX;
                            float previousY = this.lastY;
                            path.quadTo(previousX, previousY, (x + previousX) / 2.0f, (y + previousY) / 2.0f);
                        }
                        this.lastX = x;
                        this.lastY = y;
                    }
                } else if (currentMode == MODE_ZOOM) {
                    // Panning is incremental: each move adds the offset since the previous event,
                    // then startClick moves to the current point.
                    PointF delta = new PointF(motionEvent.getX() - this.startClick.x, motionEvent.getY() - this.startClick.y);
                    matrix.postTranslate(delta.x, delta.y);
                    startClick.x = motionEvent.getX();
                    startClick.y = motionEvent.getY();
                }
                updateActivity();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger arms a pinch only when it is more than 5 px from the first.
                // touchState 2 also stops an erase or restore stroke from growing, in any mode.
                this.oldDistance = calculateDistance(motionEvent);
                if (this.oldDistance > 5.0f) {
                    this.savedMatrix.set(this.matrix);
                    this.midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                    this.touchState = 2;
                }
                return true;

            case MotionEvent.ACTION_POINTER_UP:
                this.touchState = 0;
                break;
        }
        return true;
    }
    /**
     * Pending erase stroke in bitmap coordinates; onDraw and ACTION_UP draw it into the mask.
     */
    public Path erasePath;
    /**
     * Sets the base stroke width in screen px; onDraw divides it by the zoom on each frame. The
     * cursor is reloaded and scaled to eraseWidth + 5 px square, and any stroke in progress is
     * dropped.
     */
    public void setEraseWidth(int eraseWidth) {
        this.eraseWidth = eraseWidth;
        this.erasePaint.setStrokeWidth(this.eraseWidth);
        this.restorePaint.setStrokeWidth(this.eraseWidth);
        this.cursorBitmap = BitmapFactory.decodeResource(getResources(), com.selnedex.glittereffect.R.drawable.offest);
        this.cursorBitmap = Bitmap.createScaledBitmap(this.cursorBitmap, this.eraseWidth + 5, this.eraseWidth + 5, false);
        this.erasePath.reset();
        resetPaths();
        invalidate();
    }


    /**
     * Changing mode drops pending strokes and copies the mask into maskPixels. The static mode affects
     * every instance.
     */
    public void setMode(int mode) {
        currentMode = mode;
        resetPaths();
        captureMaskPixels();
        // Only the stroke modes show the cursor, and it is resized the same way as in
        // setEraseWidth.
        if (currentMode == MODE_ERASE || currentMode == MODE_RESTORE) {
            this.cursorBitmap = BitmapFactory.decodeResource(getResources(), com.selnedex.glittereffect.R.drawable.offest);
            this.cursorBitmap = Bitmap.createScaledBitmap(this.cursorBitmap, this.eraseWidth + 5, this.eraseWidth + 5, false);
        }
        invalidate();
    }


    /**
     * Has no members; updateActivity and ACTION_UP cast the listener to RemoveEraseCallback to
     * reach its activity.
     */
    public static interface EditorListener {
    }

}
