package app.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a fixed base and underlay, then back and front frames moved by matrix around a photo and
 * overlay moved by photoMatrix. Mode 1 moves only the frames, other nonzero modes move everything
 * together, and mode 0 ignores touch.
 */
public class LayeredZoomView extends View implements View.OnTouchListener {

	public Matrix savedMatrix = new Matrix(), savedPhotoMatrix = new Matrix();
    public Matrix matrix;
    public Matrix photoMatrix;

	public static final int STATE_NONE = 0;
	public int viewWidth, viewHeight;
	public Bitmap baseBitmap, frontFrame, backFrame, photoBitmap, overlay, underlay;

	public Paint paint, overlayPaint;

	public int touchMode = STATE_NONE;
	public PointF startPoint = new PointF();
	public PointF midPoint = new PointF();
	public float oldDist = 1f;
	public float oldDegree = 0f;
	public float[] lastEvent = null;

    public int mode;
    public boolean showOverlay, showUnderlay;
    // Set until the first frame is loaded; that frame is centred once, later ones keep the matrix.
    public boolean centerPending = true;

	public LayeredZoomView(Context context, Bitmap baseBitmap, Bitmap photoBitmap, int width, int height) {
		super(context);

        // Starts by moving only the frames, with the photo fixed at the origin.
        mode = 1;
        showOverlay = true;
        showUnderlay = true;
        matrix = new Matrix();
        photoMatrix = new Matrix();

		paint = new Paint();

		viewWidth = width;
		viewHeight = height;

        // A zero translation leaves photoMatrix as the identity.
        photoMatrix.postTranslate(0,0);

		this.baseBitmap = baseBitmap;
		this.photoBitmap = photoBitmap;

		overlayPaint = new Paint();
		overlayPaint.setAlpha(255);

		// Add on Touch event
		this.setOnTouchListener(this);
	}

	public final float calcAngle(MotionEvent event) {
		// calculate rotate factor
		double deltaX = (event.getX(0) - event.getX(1));
		double deltaY = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(deltaY, deltaX);
		return (float) Math.toDegrees(radians);
	}

	public final float calcDistance(MotionEvent event) {
		// calculate zooming factor
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(y * y + x * x);
	}

	@Override
	public void onDraw(Canvas canvas) {
        // Drawing order sets the stacking: base, underlay, back frame, photo, overlay, front
        // frame, so the photo sits between the two frames.
        if (this.baseBitmap != null) {
            canvas.drawBitmap(this.baseBitmap, 0, 0, null);
        }

        // The underlay needs both showUnderlay and a bitmap; showOverlay is not read here.
        if (this.showUnderlay && this.underlay != null) {
            canvas.drawBitmap(this.underlay, 0, 0, overlayPaint);
        }

		canvas.save();

        if (this.backFrame != null) {
			canvas.drawBitmap(this.backFrame, matrix, paint);
		}

        // photoBitmap has no null check, so it must be set before the first draw.
        canvas.drawBitmap(this.photoBitmap, photoMatrix, null);

        if (this.overlay != null) {
            canvas.drawBitmap(this.overlay, photoMatrix, overlayPaint);
        }

        if (this.frontFrame != null) {
			canvas.drawBitmap(this.frontFrame, matrix, paint);
		}

		super.onDraw(canvas);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

        // Mode 0 declines touches so they pass on to other handlers.
        if(mode == 0){
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// On the first touch, save the matrix.

				if (mode == 1) {
                    savedMatrix.set(matrix);
                }
                else {
                    // Both matrices are saved at the same moment so they stay in step when moved
                    // together.
                    savedMatrix.set(matrix);
                    savedPhotoMatrix.set(photoMatrix);
                }
				startPoint.set(event.getX(), event.getY());
				touchMode = 1;
				lastEvent = null;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A second finger starts a zoom or rotation.
				oldDist = calcDistance(event);
				if (oldDist > 10f) {
                    if (mode == 1) {
                        savedMatrix.set(matrix);
                    }
                    else {
                        savedMatrix.set(matrix);
                        savedPhotoMatrix.set(photoMatrix);
                    }
					midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
					touchMode = 2;
				}
				lastEvent = new float[4];
				lastEvent[0] = event.getX(0);
				lastEvent[1] = event.getX(1);
				lastEvent[2] = event.getY(0);
				lastEvent[3] = event.getY(1);
				oldDegree = calcAngle(event);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting any finger stops all movement until the next ACTION_DOWN.
				touchMode = STATE_NONE;
				lastEvent = null;

				break;
			case MotionEvent.ACTION_MOVE:
				if (touchMode == 1) {
					// single touch action, to move target image

                    if (mode == 1) {
                        matrix.set(savedMatrix);
                    }
                    else {
                        matrix.set(savedMatrix);
                        photoMatrix.set(savedPhotoMatrix);
                    }
					// The same total offset goes to both matrices, so the photo and frames move as
					// one.
					float dx = event.getX() - startPoint.x;
					float dy = event.getY() - startPoint.y;
                    if (mode == 1) {
                        matrix.postTranslate(dx, dy);
                    }
                    else {
                        matrix.postTranslate(dx, dy);
                        photoMatrix.postTranslate(dx, dy);
                    }
				} else if (touchMode == 2) {
					// calculate zooming value.
					float newDist = calcDistance(event);
                    if (mode == 1) {
                        matrix.set(savedMatrix);
                    }
                    else {
                        matrix.set(savedMatrix);
                        photoMatrix.set(savedPhotoMatrix);
                    }
					// Below 10 pixels the scale step is skipped, which avoids a ratio taken from
					// near-touching fingers.
					if (newDist > 10f) {
                        // Both matrices scale about the same midpoint, keeping their relative
                        // placement.
                        float scale = (newDist / oldDist);
                        if (mode == 1) {
                            matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        }
                        else {
                            matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                            photoMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        }
					}

					// calculate rotate value.
					if (lastEvent != null && event.getPointerCount() == 2) {
						float newDegree = calcAngle(event);
						float rotate = newDegree - oldDegree;

                        float[] values = new float[9];

                        // In the else branch the second getValues overwrites the first, so the
                        // pivot comes from photoMatrix.
                        if (mode == 1) {
                            matrix.getValues(values);
                        }
                        else {
                            matrix.getValues(values);  
                            photoMatrix.getValues(values);
                        }

						float dx = values[Matrix.MTRANS_X];
						float dy = values[Matrix.MTRANS_Y];
						float scale = values[Matrix.MSCALE_X];

						// The pivot is the translation plus half the view size times MSCALE_X,
						// which equals the scale only while the matrix is unrotated.
						float centerX = (view.getWidth() / 2) * scale;
						float centerY = (view.getHeight() / 2) * scale;

						// One pivot for both matrices keeps them rotating together.
						if (mode == 1) {
							matrix.postRotate(rotate, dx + centerX, dy + centerY);
						} else {
							matrix.postRotate(rotate, dx + centerX, dy + centerY);
							photoMatrix.postRotate(rotate, dx + centerX, dy + centerY);
						}
					}
				}
				break;
		}
		// Redraw with the changed matrix.
		invalidate();
		return true;
	}
}
