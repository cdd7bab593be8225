/*
 * Shows a bitmap whose longer side is scaled to size and which is centred in a size square; one
 * finger drags it and two fingers zoom and rotate it, all by editing one Matrix. An overlay, when
 * set, is drawn at the origin under the image and again on top in LIGHTEN mode, so each pixel
 * keeps the lighter channel values of the image and the overlay. Each gesture restarts from
 * savedMatrix, captured when a finger goes down, and onTouch redraws after every event.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

public class DualLayerZoomView extends View implements View.OnTouchListener {

	public Matrix savedMatrix = new Matrix();

	public int touchEnabled = 1;
	public int size;
	public Bitmap bitmap, overlay, scaledBitmap;

	public Matrix matrix;
	public Paint paint, lightenPaint;

	public int touchMode = 0;
	public PointF startPoint = new PointF();
	public PointF midPoint = new PointF();
	public float oldDist = 1f;
	public float oldDegree = 0f;
	public float[] lastEvent = null;

	public DualLayerZoomView(Context context, Bitmap bitmap, int size) {
		super(context);

		this.size = size;

		int deltaX, deltaY;
		// The longer side becomes size and the other keeps the aspect ratio, truncated: 400x800
		// with size 600 gives 300x600, and 800x400 gives 600x300.
		if (bitmap.getHeight() > bitmap.getWidth()) {
			bitmap = Bitmap.createScaledBitmap(bitmap, size * bitmap.getWidth() / bitmap.getHeight(), size, false);
			this.bitmap = bitmap;
			scaledBitmap = this.bitmap;

			// Centres the shorter side in the square: 600/2 - 300/2 = 150.
			deltaX = size / 2 - this.bitmap.getWidth() / 2;
			deltaY = 0;

			matrix = new Matrix();
			matrix.postTranslate(deltaX, deltaY);
		} else {
			bitmap = Bitmap.createScaledBitmap(bitmap, size, size * bitmap.getHeight() / bitmap.getWidth(), false);
			this.bitmap = bitmap;
			scaledBitmap = this.bitmap;

			deltaX = 0;
			deltaY = size / 2 - this.bitmap.getHeight() / 2;

			matrix = new Matrix();
			matrix.postTranslate(deltaX, deltaY);
		}


		paint = new Paint();
		paint.setAlpha(255);

		lightenPaint = new Paint();
		lightenPaint.setAlpha(255);
		// LIGHTEN keeps the larger value per channel of source and destination.
		lightenPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));

		// Add on Touch event
		this.setOnTouchListener(this);
	}

	/**
	 * Gives the angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; the
	 * event must hold two pointers.
	 */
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

		if (this.overlay != null) {
			canvas.drawBitmap(this.overlay, 0, 0, null);
		}
		canvas.drawBitmap(bitmap, matrix, null);
		canvas.drawBitmap(scaledBitmap, matrix, paint);

		if (this.overlay != null) {
			canvas.drawBitmap(this.overlay, 0, 0, lightenPaint);
		}

		super.onDraw(canvas);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Returning false leaves the event unconsumed for other handlers.
		if(touchEnabled == 0){
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// On the first touch, save the matrix.
				savedMatrix.set(matrix);
				startPoint.set(event.getX(), event.getY());
				touchMode = 1;
				lastEvent = null;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A second finger starts a zoom or rotation.
				oldDist = calcDistance(event);
				// Below 10 px apart, touchMode stays 1 from ACTION_DOWN, so the first finger keeps
				// dragging.
				if (oldDist > 10f) {
					savedMatrix.set(matrix);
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
				// Lifting either finger ends the gesture; nothing moves again until a new
				// ACTION_DOWN.
				touchMode = 0;
				lastEvent = null;

				break;
			case MotionEvent.ACTION_MOVE:
				if (touchMode == 1) {
					// single touch action, to move target image
					matrix.set(savedMatrix);
					float dx = event.getX() - startPoint.x;
					float dy = event.getY() - startPoint.y;
					matrix.postTranslate(dx, dy);
				} else if (touchMode == 2) {
					// calculate zooming value.
					float newDist = calcDistance(event);
					matrix.set(savedMatrix);
					if (newDist > 10f) {
						// The scale is taken against the distance at the second touch: 100 px
						// growing to 150 px gives 1.5 around the midpoint.
						float scale = (newDist / oldDist);
						matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
					}

					// calculate rotate value.
					if (lastEvent != null && event.getPointerCount() == 2) {
						float newDegree = calcAngle(event);
						// Rotation is measured from the angle at the second touch and applied
						// after the scale step.
						float rotate = newDegree - oldDegree;
						float[] values = new float[9];
						matrix.getValues(values);
						float dx = values[Matrix.MTRANS_X];
						float dy = values[Matrix.MTRANS_Y];
						float scale = values[Matrix.MSCALE_X];

						// Integer halves of the view, times the matrix's x scale, plus its
						// translation give the pivot: a view 600 wide at scale 1.5 gives 450 plus
						// MTRANS_X.
						float centerX = (view.getWidth() / 2) * scale;
						float centerY = (view.getHeight() / 2) * scale;

						matrix.postRotate(rotate, dx + centerX, dy + centerY);
					}
				}
				break;
		}
		// Redraw with the changed matrix.
		invalidate();
		// Returning true consumes every handled event so the gesture keeps arriving here.
		return true;
	}
}
