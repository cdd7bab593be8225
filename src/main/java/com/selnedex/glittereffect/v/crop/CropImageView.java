/*
 * Stacks two children that fill the view: an ImageView drawn through imageMatrix, and a
 * CropWindowView above it. applyImageMatrix turns and fits the bitmap, then gives the window the
 * bitmap's on-screen box as its bounds. getCropPoints runs the window back through the inverse of
 * that same matrix, so every crop works in the loaded bitmap's pixels. Any change of bitmap,
 * rotation or view size resets the window. While loadTask or cropTask is set, the window ignores
 * touches.
 */
package com.selnedex.glittereffect.v.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.toolbar.crop.CropBitmapTask;
import app.toolbar.crop.CropUtils;
import app.toolbar.crop.LoadBitmapTask;

/**
 * Shows an image fitted to the view with a crop window over it. The window can be moved and
 * resized by touch, optionally at a fixed aspect ratio, and the part of the image under it is
 * cropped now (getCroppedImage) or on a worker task (getCroppedImageAsync).
 */
public class CropImageView extends FrameLayout {

    /**
     * How a cropped bitmap is fitted to a requested size.
     */
    public enum ResizeOptions {
        NONE,
        RESIZE_FIT,
        RESIZE_INSIDE,
        RESIZE_EXACT
    }

    public interface OnLoadCompleteListener {
        void onLoadComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropCompleteListener {
        void onCropComplete(CropImageView view, CropDetails details);
    }

    /**
     * The outcome of an asynchronous crop: the source, the cropped bitmap or saved uri (or the
     * error), and the crop geometry in the loaded bitmap's pixels.
     */
    public static final class CropDetails {
        public final Bitmap originalBitmap;
        public final Uri originalUri;
        public final Bitmap bitmap;
        public final Uri uri;
        public final Exception error;
        public final float[] cropPoints;
        public final Rect cropRect;
        public final Rect wholeImageRect;
        public final int rotation;
        public final int sampleSize;

        public CropDetails(Bitmap originalBitmap, Uri originalUri, Bitmap bitmap, Uri uri, Exception error,
                float[] cropPoints, Rect cropRect, Rect wholeImageRect, int rotation, int sampleSize) {
            this.originalBitmap = originalBitmap;
            this.originalUri = originalUri;
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
            this.cropPoints = cropPoints;
            this.cropRect = cropRect;
            this.wholeImageRect = wholeImageRect;
            this.rotation = rotation;
            this.sampleSize = sampleSize;
        }
    }

    public final ImageView imageView;
    public final CropWindowView cropWindowView;

    /**
     * Holds the bitmap as loaded, which may be sampled down by loadedSampleSize. Crop points are
     * measured in its pixels, and getCroppedImageAsync multiplies them back up to reach the
     * source's full size.
     */
    public Bitmap originalImage;
    public Uri imageUri;
    /**
     * A value of 1 means the bitmap is at the source's full size. Only a value above 1 together
     * with an imageUri makes the async crop read the source again.
     */
    public int loadedSampleSize = 1;
    /**
     * Applied through the matrix when the image is shown, and passed to every crop so the result
     * is turned the same way. The bitmap's own pixels are never turned.
     */
    public int degreesRotated;

    /**
     * onTaskFinished keeps the crop window disabled while either task field is non-null.
     */
    public LoadBitmapTask loadTask;
    public CropBitmapTask cropTask;
    public OnLoadCompleteListener onLoadCompleteListener;
    public OnCropCompleteListener onCropCompleteListener;

    // Maps the bitmap's pixels to the view: rotation about its centre, then fit-centre.
    private final Matrix imageMatrix = new Matrix();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // MATRIX makes the ImageView draw exactly through imageMatrix, so the window bounds
        // computed from the same matrix line up with the pixels on screen.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropWindowView = new CropWindowView(context);
        // The window is added second, so it draws on top of the image and receives touches first.
        addView(cropWindowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows a new bitmap, unrotated, with the crop window reset over it.
     */
    public void setImageBitmap(Bitmap bitmap) {
        // Clears any uri and resets sample size to 1 and rotation to 0, so a later async crop uses
        // this bitmap directly.
        setBitmap(bitmap, 0, null, 1, 0);
    }

    /**
     * Loads the image at uri on a worker task; LoadBitmapTask hands it back through setBitmap.
     */
    public void setImageUriAsync(Uri uri) {
        if (loadTask != null) {
            // Interrupting an earlier load keeps two tasks from both handing a bitmap back through
            // setBitmap.
            loadTask.cancel(true);
        }
        loadTask = new LoadBitmapTask(this, uri);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Runs after loadTask is assigned, so the window is already disabled while the load runs.
        onTaskFinished();
    }

    /**
     * Shows bitmap, loaded from uri (if any) at sampleSize and turned by degrees when shown and
     * cropped. imageResource is the drawable id it came from, or 0.
     */
    public void setBitmap(Bitmap bitmap, int imageResource, Uri uri, int sampleSize, int degrees) {
        originalImage = bitmap;
        imageUri = uri;
        loadedSampleSize = sampleSize;
        degreesRotated = degrees;
        imageView.setImageBitmap(bitmap);
        // Must come after the fields are assigned, because the matrix reads the new bitmap's size
        // and degreesRotated and then resets the crop window to the new bounds.
        applyImageMatrix();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        // Resetting the window is done inside CropWindowView, so turning the ratio on immediately
        // snaps the window to the largest centred window of that ratio.
        cropWindowView.setFixedAspectRatio(fixAspectRatio);
    }

    public int getRotatedDegrees() {
        return degreesRotated;
    }

    /**
     * The four corners of the crop window (top-left, top-right, bottom-right, bottom-left) in the
     * loaded bitmap's pixels, kept inside the bitmap. Before the view is laid out the window is
     * the whole image.
     */
    public float[] getCropPoints() {
        RectF window = cropWindowView.window;
        // Before layout, or with no bitmap, setBounds has received an empty rect, so the window is
        // empty. With a bitmap, the whole image is returned. Without one, the window is all zeros
        // and the identity inverse returns eight zeros.
        if (window.isEmpty() && originalImage != null) {
            float width = originalImage.getWidth();
            float height = originalImage.getHeight();
            return new float[]{0, 0, width, 0, width, height, 0, height};
        }
        float[] points = {window.left, window.top, window.right, window.top,
                window.right, window.bottom, window.left, window.bottom};
        // The inverse undoes the centring, scale and rotation. For example, a 2000x1000 bitmap at
        // 0° in a 1000x1000 view gets scale min(0.5, 1) = 0.5 and is shown from y 250 to 750, so
        // the window corner at view (500,250) maps back to bitmap (1000,0).
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        inverse.mapPoints(points);
        // At angles that are not multiples of 90°, the bounds are the turned image's bounding box,
        // so a window corner can lie off the image. Clamping pulls each x into 0..width and each y
        // into 0..height.
        if (originalImage != null) {
            for (int i = 0; i < points.length; i += 2) {
                points[i] = Math.max(0, Math.min(originalImage.getWidth(), points[i]));
                points[i + 1] = Math.max(0, Math.min(originalImage.getHeight(), points[i + 1]));
            }
        }
        return points;
    }

    /**
     * The crop window's bounding rectangle in the loaded bitmap's pixels.
     */
    public Rect getCropRect() {
        // Precondition: originalImage must be set, because its size is read here without a null
        // check.
        return CropUtils.boundingRect(getCropPoints(), originalImage.getWidth(), originalImage.getHeight());
    }

    /**
     * Measured in loaded bitmap pixels, so after a sampled-down load the rect is loadedSampleSize
     * times smaller than the source file.
     */
    public Rect getWholeImageRect() {
        if (originalImage == null) {
            return null;
        }
        return new Rect(0, 0, originalImage.getWidth(), originalImage.getHeight());
    }

    /**
     * The part of the image under the crop window, turned as shown; null without an
     * image.
     */
    public Bitmap getCroppedImage() {
        if (originalImage == null) {
            return null;
        }
        // Runs on the calling thread, unlike getCroppedImageAsync, and keeps only the bitmap from
        // the result CropUtils returns.
        return CropUtils.cropFromBitmap(originalImage, getCropPoints(), degreesRotated,
                cropWindowView.fixedAspectRatio, cropWindowView.aspectRatioX, cropWindowView.aspectRatioY,
                false, false).bitmap;
    }

    /**
     * Crops on a worker task: from the source uri at full size when the shown bitmap was sampled
     * down, else from the shown bitmap. The result (saved to saveUri when given) reaches
     * onCropCompleteListener.
     */
    public void getCroppedImageAsync(int reqWidth, int reqHeight, ResizeOptions options, Uri saveUri,
            Bitmap.CompressFormat saveFormat, int saveQuality) {
        // Without a bitmap no task starts, and onCropCompleteListener is never called.
        if (originalImage == null) {
            return;
        }
        // Only the newest crop request should finish, so an earlier one is interrupted first.
        if (cropTask != null) {
            cropTask.cancel(true);
        }
        float[] points = getCropPoints();
        CropWindowView window = cropWindowView;
        // Scales the points back up to source pixels. With a sample size of 4, the corner
        // (250,100) becomes (1000,400), and the width and height passed are also multiplied by 4,
        // so the task works at the source's full size.
        if (imageUri != null && loadedSampleSize > 1) {
            for (int i = 0; i < points.length; i++) {
                points[i] *= loadedSampleSize;
            }
            cropTask = new CropBitmapTask(this, imageUri, points, degreesRotated,
                    originalImage.getWidth() * loadedSampleSize, originalImage.getHeight() * loadedSampleSize,
                    window.fixedAspectRatio, window.aspectRatioX, window.aspectRatioY, reqWidth, reqHeight,
                    false, false, options, saveUri, saveFormat, saveQuality);
        } else {
            // The in-memory bitmap is cropped directly, with points left in its pixels.
            cropTask = new CropBitmapTask(this, originalImage, points, degreesRotated,
                    window.fixedAspectRatio, window.aspectRatioX, window.aspectRatioY, reqWidth, reqHeight,
                    false, false, options, saveUri, saveFormat, saveQuality);
        }
        cropTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Runs after cropTask is assigned, so the window stays disabled while the crop runs.
        onTaskFinished();
    }

    /**
     * Called as a worker task starts and ends: the crop window takes touches only while no task
     * runs.
     */
    public void onTaskFinished() {
        cropWindowView.setEnabled(loadTask == null && cropTask == null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout supplies the first non-zero size, so the image is first fitted here. Every later
        // resize also resets the window, and any window the user set is lost.
        applyImageMatrix();
    }

    /**
     * Fits the turned bitmap to the centre of the view and puts the crop window over
     * it.
     */
    private void applyImageMatrix() {
        imageMatrix.reset();
        // An identity matrix and empty bounds leave the crop window empty, which getCropPoints,
        // onDraw and onTouchEvent all treat as nothing to crop yet.
        if (originalImage == null || getWidth() == 0 || getHeight() == 0) {
            imageView.setImageMatrix(imageMatrix);
            cropWindowView.setBounds(new RectF());
            return;
        }
        // Moving the bitmap's centre to the origin first makes postRotate turn it about its own
        // centre.
        imageMatrix.postTranslate(-originalImage.getWidth() / 2f, -originalImage.getHeight() / 2f);
        imageMatrix.postRotate(degreesRotated);
        RectF turned = new RectF(0, 0, originalImage.getWidth(), originalImage.getHeight());
        // Mapping gives the turned bounding box. For example, a 400x300 bitmap at 90° becomes 300
        // wide and 400 tall.
        imageMatrix.mapRect(turned);
        // The smaller ratio is chosen so the whole turned image fits. For example, 300x400 in a
        // 1080x1200 view gives min(3.6, 3.0) = 3.0, shown at 900x1200.
        float scale = Math.min(getWidth() / turned.width(), getHeight() / turned.height());
        imageMatrix.postScale(scale, scale);
        // Moves the image's centre from the origin to the centre of the view.
        imageMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        imageView.setImageMatrix(imageMatrix);
        RectF bounds = new RectF(0, 0, originalImage.getWidth(), originalImage.getHeight());
        // The finished matrix maps the bitmap rect to its on-screen box, and that box becomes the
        // limit the window may not leave.
        imageMatrix.mapRect(bounds);
        cropWindowView.setBounds(bounds);
    }

    /**
     * The crop window drawn over the image: the outside is dimmed, the window has a border and
     * thirds guidelines. Dragging inside moves it; dragging a corner (or, with a free ratio, an
     * edge) resizes it within the image bounds.
     */
    public static class CropWindowView extends View {
        /**
         * The edges are bit flags, so a corner is two of them combined: LEFT|TOP = 6. MOVE is only
         * ever used on its own.
         */
        private static final int NONE = 0, MOVE = 1, LEFT = 2, TOP = 4, RIGHT = 8, BOTTOM = 16;

        /**
         * Both rects are in this view's coordinates, which match CropImageView's because the child
         * fills its parent. window is always kept inside bounds.
         */
        public final RectF window = new RectF();
        public final RectF bounds = new RectF();
        public boolean fixedAspectRatio;
        /**
         * Used only while fixedAspectRatio is on; a value of 0 or less in either turns the ratio
         * off.
         */
        public int aspectRatioX = 1;
        public int aspectRatioY = 1;

        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint dimPaint = new Paint();
        /**
         * Sizes are in dp scaled by density: at density 3, the touch radius is 72 px and the
         * minimum window side is 120 px.
         */
        private final float touchRadius;
        private final float minSize;
        private int handle = NONE;
        private float lastX, lastY;

        public CropWindowView(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            touchRadius = 24 * density;
            minSize = 40 * density;
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStrokeWidth(2 * density);
            guidePaint.setStyle(Paint.Style.STROKE);
            guidePaint.setColor(0xAAFFFFFF);
            guidePaint.setStrokeWidth(density);
            dimPaint.setColor(0x99000000);
        }

        /**
         * Unlike setFixedAspectRatio, these two setters do not reset the window. Set them before
         * turning the ratio on so the reset uses the new values.
         */
        public void setAspectRatioX(int aspectRatioX) {
            this.aspectRatioX = aspectRatioX;
        }

        public void setAspectRatioY(int aspectRatioY) {
            this.aspectRatioY = aspectRatioY;
        }

        public void setFixedAspectRatio(boolean fixedAspectRatio) {
            this.fixedAspectRatio = fixedAspectRatio;
            resetWindow();
        }

        /**
         * The image's area on screen; the window is reset to it.
         */
        public void setBounds(RectF bounds) {
            // set copies the values, so this view does not hold the caller's rect.
            this.bounds.set(bounds);
            resetWindow();
        }

        /**
         * The whole image, or with a fixed ratio the largest centred window of that ratio.
         */
        public void resetWindow() {
            // For bounds of 900x1200 and a ratio of 1:2, the width 900 would need a height of
            // 1800, which is more than 1200. The window therefore becomes 600x1200, centred.
            window.set(bounds);
            if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0 && !bounds.isEmpty()) {
                float ratio = (float) aspectRatioX / aspectRatioY;
                float width = bounds.width();
                float height = width / ratio;
                if (height > bounds.height()) {
                    height = bounds.height();
                    width = height * ratio;
                }
                window.set(bounds.centerX() - width / 2, bounds.centerY() - height / 2,
                        bounds.centerX() + width / 2, bounds.centerY() + height / 2);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (window.isEmpty()) {
                return;
            }
            // The top and bottom strips span the full width, and the side strips cover only the
            // window's height. The translucent dimPaint never overlaps itself, so no area is
            // darkened twice.
            canvas.drawRect(0, 0, getWidth(), window.top, dimPaint);
            canvas.drawRect(0, window.bottom, getWidth(), getHeight(), dimPaint);
            canvas.drawRect(0, window.top, window.left, window.bottom, dimPaint);
            canvas.drawRect(window.right, window.top, getWidth(), window.bottom, dimPaint);
            // The loop runs for i = 1 and 2, giving lines at one third and two thirds of the
            // window's width and height.
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, guidePaint);
                canvas.drawLine(window.left, y, window.right, y, guidePaint);
            }
            // The border is drawn last so it covers the ends of the guide lines.
            canvas.drawRect(window, borderPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false while a task runs, or before there is a window, lets touches reach
            // the views behind.
            if (!isEnabled() || window.isEmpty()) {
                return false;
            }
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    handle = pickHandle(x, y);
                    lastX = x;
                    lastY = y;
                    // A down that lands on no handle is not claimed, so the rest of that gesture
                    // goes elsewhere.
                    return handle != NONE;
                case MotionEvent.ACTION_MOVE:
                    if (handle == MOVE) {
                        // Moving uses the change since the last event, while resizing uses the
                        // finger's absolute position.
                        moveWindow(x - lastX, y - lastY);
                    } else if (handle != NONE) {
                        resizeWindow(x, y);
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handle = NONE;
                    return true;
                default:
                    return false;
            }
        }

        private int pickHandle(float x, float y) {
            int edges = NONE;
            // Side edges count only within the window's height widened by touchRadius. Left is
            // tested before right, so in a window narrower than two radii a touch near both picks
            // left.
            if (y > window.top - touchRadius && y < window.bottom + touchRadius) {
                if (Math.abs(x - window.left) < touchRadius) edges |= LEFT;
                else if (Math.abs(x - window.right) < touchRadius) edges |= RIGHT;
            }
            if (x > window.left - touchRadius && x < window.right + touchRadius) {
                if (Math.abs(y - window.top) < touchRadius) edges |= TOP;
                else if (Math.abs(y - window.bottom) < touchRadius) edges |= BOTTOM;
            }
            boolean corner = (edges & (LEFT | RIGHT)) != 0 && (edges & (TOP | BOTTOM)) != 0;
            // With a fixed ratio, a touch on a bare edge is ignored as a resize. It falls through
            // to MOVE if it is inside the window, and to NONE if it is outside.
            if (edges != NONE && (corner || !fixedAspectRatio)) {
                return edges;
            }
            return window.contains(x, y) ? MOVE : NONE;
        }

        private void moveWindow(float dx, float dy) {
            // Clamps the shift so the window stays in bounds. With window.left 10 px right of
            // bounds.left, a dx of -30 becomes -10.
            dx = Math.max(bounds.left - window.left, Math.min(bounds.right - window.right, dx));
            dy = Math.max(bounds.top - window.top, Math.min(bounds.bottom - window.bottom, dy));
            window.offset(dx, dy);
        }

        private void resizeWindow(float x, float y) {
            // Capped at the bounds size, so a window on an image smaller than minSize can still
            // fill the image.
            float minWidth = Math.min(minSize, bounds.width());
            float minHeight = Math.min(minSize, bounds.height());
            // Each dragged edge is kept inside bounds and at least the minimum size away from the
            // opposite edge. With right at 500 and minWidth 120, the left edge stops at 380.
            if ((handle & LEFT) != 0) window.left = Math.max(bounds.left, Math.min(x, window.right - minWidth));
            if ((handle & RIGHT) != 0) window.right = Math.min(bounds.right, Math.max(x, window.left + minWidth));
            if ((handle & TOP) != 0) window.top = Math.max(bounds.top, Math.min(y, window.bottom - minHeight));
            if ((handle & BOTTOM) != 0) window.bottom = Math.min(bounds.bottom, Math.max(y, window.top + minHeight));
            if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
                // Keeps the ratio by shrinking the side that grew too long, anchored at the
                // corner opposite the dragged one.
                float ratio = (float) aspectRatioX / aspectRatioY;
                float width = window.width();
                float height = window.height();
                // For example, at 1:1 a 300x200 window has width/height 1.5, which is more than 1,
                // so its width becomes 200.
                if (width / height > ratio) {
                    width = height * ratio;
                } else {
                    height = width / ratio;
                }
                if ((handle & LEFT) != 0) window.left = window.right - width;
                else window.right = window.left + width;
                if ((handle & TOP) != 0) window.top = window.bottom - height;
                else window.bottom = window.top + height;
            }
        }
    }
}
