package app.toolbar.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.selnedex.glittereffect.v.crop.CropImageView;

import java.lang.ref.WeakReference;

/**
 * Crops a bitmap or a URI off the main thread, then resizes it and either returns it or saves it.
 * The result is delivered to the view on the main thread.
 */
public final class CropBitmapTask extends AsyncTask<Void, Void, CropBitmapTask.CropResult> {

    /**
     * Each constructor sets at most one of bitmap, uri and error; the bitmap constructor may carry
     * a null bitmap.
     */
    public static final class CropResult {

        /**
         * The bitmap that was cropped from the loaded bitmap/uri according to the cropping rectangle.
         */
        public final Bitmap bitmap;

        /**
         * The in sample size used to load the cropped bitmap to lower its size.
         */
        public final int sampleSize;

        /**
         * The error that occurred during async bitmap cropping.
         */
        public final Exception error;

        /**
         * The Android URI that the bitmap was saved to.
         */
        public final Uri uri;

        /**
         * @param bitmap the bitmap that was cropped from the loaded bitmap/uri according to the
         *        cropping rectangle
         */
        public CropResult(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.uri = null;
            this.error = null;
            this.sampleSize = sampleSize;
        }

        /**
         * @param uri the URI that this bitmap should be saved
         */
        public CropResult(Uri uri, int sampleSize) {
            this.bitmap = null;
            this.uri = uri;
            this.error = null;
            this.sampleSize = sampleSize;
        }

        /**
         * @param error the error that occurred during async bitmap cropping
         * @param isSave is the error from cropping or saving
         */
        public CropResult(Exception error, boolean isSave) {
            this.bitmap = null;
            this.uri = null;
            this.error = error;
            this.sampleSize = 1;
        }
    }

    /**
     * Use a WeakReference to ensure the ImageView can be garbage collected
     */
    public final WeakReference<CropImageView> viewRef;

    /**
     * The Android context
     */
    public final Context context;

    /**
     * The bitmap to crop
     */
    public final Bitmap sourceBitmap;

    /**
     * the URI to load the image from
     */
    public final Uri sourceUri;

    /**
     * the cropping image corners positions relative to the loaded bitmap to crop
     */
    public final float[] cropPoints;

    public final int rotationDegrees;

    public final boolean fixAspectRatio;

    public final int aspectRatioX;

    public final int aspectRatioY;

    public final int sampleWidth;

    public final int sampleHeight;

    public final int reqWidth;

    public final int reqHeight;

    public final boolean flipHorizontally;

    public final boolean flipVertically;

    public final CropImageView.ResizeOptions options;

    /**
     * The Android URI that this bitmap should be saved to if provided.
     */
    public final Uri outputUri;

    /**
     * the format to save the cropped image
     */
    public final Bitmap.CompressFormat outputFormat;

    /**
     * the quality (if applicable) to save the cropped image
     */
    public final int outputQuality;

    /**
     * Bitmap source: sourceUri is null and the sample sizes are 0, so doInBackground takes the
     * bitmap path.
     */
    public CropBitmapTask(
            CropImageView cropImageView,
            Bitmap bitmap,
            float[] cropPoints,
            int rotationDegrees,
            boolean fixAspectRatio,
            int aspectRatioX,
            int aspectRatioY,
            int reqWidth,
            int reqHeight,
            boolean flipHorizontally,
            boolean flipVertically,
            CropImageView.ResizeOptions options,
            Uri saveUri,
            Bitmap.CompressFormat saveCompressFormat,
            int saveCompressQuality) {

        // A weak reference lets the view be collected while the task runs. The context is read now
        // because the view may be gone later, so cropImageView must not be null.
        this.viewRef = new WeakReference<>(cropImageView);
        this.context = cropImageView.getContext();
        this.sourceBitmap = bitmap;
        this.cropPoints = cropPoints;
        this.sourceUri = null;
        this.rotationDegrees = rotationDegrees;
        this.fixAspectRatio = fixAspectRatio;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.flipHorizontally = flipHorizontally;
        this.flipVertically = flipVertically;
        this.options = options;
        this.outputUri = saveUri;
        this.outputFormat = saveCompressFormat;
        this.outputQuality = saveCompressQuality;
        this.sampleWidth = 0;
        this.sampleHeight = 0;
    }

    /**
     * URI source: sourceBitmap is null; the sample sizes are passed through to cropFromUri.
     */
    public CropBitmapTask(
            CropImageView cropImageView,
            Uri uri,
            float[] cropPoints,
            int rotationDegrees,
            int sampleWidth,
            int sampleHeight,
            boolean fixAspectRatio,
            int aspectRatioX,
            int aspectRatioY,
            int reqWidth,
            int reqHeight,
            boolean flipHorizontally,
            boolean flipVertically,
            CropImageView.ResizeOptions options,
            Uri saveUri,
            Bitmap.CompressFormat saveCompressFormat,
            int saveCompressQuality) {

        this.viewRef = new WeakReference<>(cropImageView);
        this.context = cropImageView.getContext();
        this.sourceUri = uri;
        this.cropPoints = cropPoints;
        this.rotationDegrees = rotationDegrees;
        this.fixAspectRatio = fixAspectRatio;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.sampleWidth = sampleWidth;
        this.sampleHeight = sampleHeight;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.flipHorizontally = flipHorizontally;
        this.flipVertically = flipVertically;
        this.options = options;
        this.outputUri = saveUri;
        this.outputFormat = saveCompressFormat;
        this.outputQuality = saveCompressQuality;
        this.sourceBitmap = null;
    }

    @Override
    public CropResult doInBackground(Void... params) {
        try {
            // A task cancelled before it starts returns null, which onPostExecute ignores.
            if (!this.isCancelled()) {

                CropUtils.CropOutput output;

                // The URI is checked first, so it wins if both sources were set.
                if (sourceUri != null) {
                    output = CropUtils.cropFromUri(context, sourceUri, cropPoints, rotationDegrees, sampleWidth, sampleHeight,
                            fixAspectRatio, aspectRatioX, aspectRatioY, reqWidth, reqHeight, flipHorizontally, flipVertically);
                } else if (sourceBitmap != null) {
                    output = CropUtils.cropFromBitmap(sourceBitmap, cropPoints, rotationDegrees, fixAspectRatio, aspectRatioX, aspectRatioY,
                            flipHorizontally, flipVertically);
                } else {
                    // neither a source bitmap nor a source uri was provided
                    return new CropResult((Bitmap) null, 1);
                }

                // Resizing applies to both sources; sampleSize comes from the crop step, not from
                // the resize.
                Bitmap bitmap = CropUtils.resizeBitmap(output.bitmap, reqWidth, reqHeight, options);

                if (outputUri == null) {
                    return new CropResult(bitmap, output.sampleSize);
                } else {
                    // In save mode the bitmap is recycled after writing and only the URI is
                    // returned, so callers never receive a bitmap.
                    CropUtils.saveBitmap(context, bitmap, outputUri, outputFormat, outputQuality);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    return new CropResult(outputUri, output.sampleSize);
                }
            }
            return null;
        } catch (Exception e) {
            // Any exception, including one from saving, becomes an error result instead of
            // propagating.
            return new CropResult(e, outputUri != null);
        }
    }

    @Override
    public void onPostExecute(CropResult result) {
        if (result != null) {
            boolean completeCalled = false;
            // If the task was cancelled or the view was collected, nobody receives the bitmap, so
            // it is recycled below.
            if (!isCancelled()) {
                CropImageView cropImageView = viewRef.get();
                if (cropImageView != null) {
                    completeCalled = true;
                    // cropTask is cleared before onTaskFinished and the listener run, so the view
                    // no longer sees a pending crop.
                    cropImageView.cropTask = null;
                    cropImageView.onTaskFinished();
                    CropImageView.OnCropCompleteListener listener = cropImageView.onCropCompleteListener;
                    if (listener != null) {
                        // Crop points, rect and rotation are read from the view at delivery time,
                        // not from the values used for the crop.
                        CropImageView.CropDetails details = new CropImageView.CropDetails(
                                cropImageView.originalImage, cropImageView.imageUri, result.bitmap, result.uri, result.error,
                                cropImageView.getCropPoints(), cropImageView.getCropRect(), cropImageView.getWholeImageRect(),
                                cropImageView.getRotatedDegrees(), result.sampleSize);
                        listener.onCropComplete(cropImageView, details);
                    }
                }
            }

            if (!completeCalled && result.bitmap != null) {
                // fast release of unused bitmap
                result.bitmap.recycle();
            }
        }
    }
}
