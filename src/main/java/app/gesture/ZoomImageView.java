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
 * Shows a bitmap with its longer side scaled to the given size. One finger drags it; two
 * fingers zoom and rotate it.
 * An optional overlay is drawn fixed behind it.
 */
public class ZoomImageView extends View implements View.OnTouchListener {

	public Matrix savedMatrix = new Matrix();

	public static final int STATE_NONE = 0;
	public int touchEnabled = 1;
	public int size;
	public Bitmap bitmap, overlay, scaledBitmap;

	public Matrix matrix;
	public Paint paint;

	public int touchMode = STATE_NONE;
	public PointF startPoint = new PointF();
	public PointF midPoint = new PointF();
	public float oldDist = 1f;
	public float oldDegree = 0f;
	public float[] lastEvent = null;

	public ZoomImageView(Context context, Bitmap bitmap, int size) {
		super(context);

		this.size = size;

		// Fits the longer side to size and keeps the aspect ratio, as CBActivity.flipImages does:
		// 400x800 with size 600 becomes 300x600, 800x400 becomes 600x300. Sizes are truncated.
		if (bitmap.getHeight() > bitmap.getWidth())
			bitmap = Bitmap.createScaledBitmap(bitmap, size * bitmap.getWidth() / bitmap.getHeight(), size, false);
		else
			bitmap = Bitmap.createScaledBitmap(bitmap, size, size * bitmap.getHeight() / bitmap.getWidth(), false);
		this.bitmap = bitmap;
		scaledBitmap = bitmap;

		// Centres the image in the size square: 600/2 - 300/2 = 150.
		int deltaX = size / 2 - bitmap.getWidth() / 2;
		int deltaY = size / 2 - bitmap.getHeight() / 2;
		matrix = new Matrix();
		matrix.postTranslate(deltaX, deltaY);

		paint = new Paint();
		paint.setAlpha(255);

		// Add on Touch event
		this.setOnTouchListener(this);
	}

	public void setOverlay(Bitmap overlay) {
		// The overlay is stretched to size x size whatever its aspect ratio.
		this.overlay = Bitmap.createScaledBitmap(overlay, this.size,this.size, false);
		invalidate();
	}

	public final float calcDistance(MotionEvent event) {
		// calculate zooming factor
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(y * y + x * x);
	}

	public final float calcAngle(MotionEvent event) {
		// calculate rotate factor
		double deltaX = (event.getX(0) - event.getX(1));
		double deltaY = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(deltaY, deltaX);
		return (float) Math.toDegrees(radians);
	}

	@Override
	public void onDraw(Canvas canvas) {

		if (this.overlay != null) {
			canvas.drawBitmap(this.overlay, 0, 0, null);
		}
		canvas.drawBitmap(bitmap, matrix, null);
		canvas.drawBitmap(scaledBitmap, matrix, paint);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// When touchEnabled is 0 the event is declined and passed on.
		if(touchEnabled == 0){
			return false;
		}
		// Masking removes the pointer index, so POINTER_DOWN and POINTER_UP match for any finger.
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
				// Fingers closer than 10 pixels stay in drag mode, so the scale ratio never
				// divides by a near-zero distance.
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
				// Lifting any finger stops all movement until the next ACTION_DOWN.
				touchMode = STATE_NONE;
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
						// Scale is relative to the spread at the second touch: 100 to 150 pixels
						// gives 1.5.
						float scale = (newDist / oldDist);
						matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
					}

					// calculate rotate value.
					if (lastEvent != null && event.getPointerCount() == 2) {
						float newDegree = calcAngle(event);
						// The angle is measured from the second touch.
						float rotate = newDegree - oldDegree;
						float[] values = new float[9];
						matrix.getValues(values);
						float dx = values[Matrix.MTRANS_X];
						float dy = values[Matrix.MTRANS_Y];
						float scale = values[Matrix.MSCALE_X];

						// The pivot is the translation plus half the view size times MSCALE_X,
						// which equals the scale only while the matrix is unrotated.
						float centerX = (view.getWidth() / 2) * scale;
						float centerY = (view.getHeight() / 2) * scale;

						matrix.postRotate(rotate, dx + centerX, dy + centerY);
					}
				}
				break;
		}
		// Redraw with the changed matrix.
		invalidate();
		return true;
	}
}
