package app.toolbar.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import androidx.exifinterface.media.ExifInterface;

import com.selnedex.glittereffect.v.crop.CropImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Decodes a sampled bitmap from a URI off the main thread, applies the EXIF rotation and hands the
 * result to the view.
 */
public final class LoadBitmapTask extends AsyncTask<Void, Void, LoadBitmapTask.LoadResult> {

    /**
     * A failed load has no bitmap, 0 degrees and sampleSize 0.
     */
    public static final class LoadResult {

        /**
         * The bitmap loaded from the image Android URI.
         */
        public final Bitmap bitmap;

        /**
         * The Android URI of the image.
         */
        public final Uri uri;

        /**
         * The error that occurred during async image loading.
         */
        public final Exception error;

        public final int sampleSize;

        public final int degrees;

        /**
         * @param uri         the Android URI of the image that was loaded
         * @param bitmap      the loaded bitmap of the image
         */
        public LoadResult(Uri uri, Bitmap bitmap, int sampleSize, int degreesRotated) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.degrees = degreesRotated;
            this.sampleSize = sampleSize;
            this.error = null;
        }

        /**
         * @param uri   the Android URI of the image that was attempted for the load
         * @param error the error that occurred during image load
         */
        public LoadResult(Uri uri, Exception error) {
            this.uri = uri;
            this.bitmap = null;
            this.degrees = 0;
            this.sampleSize = 0;
            this.error = error;
        }
    }

    /**
     * Use a WeakReference to ensure the ImageView can be garbage collected
     */
    public final WeakReference<CropImageView> viewRef;

    /**
     * The Android URI that this task is currently loading.
     */
    public final Uri sourceUri;

    /**
     * The Android context to load the image with
     */
    public final Context context;

    /**
     * required width of the loaded image
     */
    public final int reqWidth;

    /**
     * required height of the loaded image
     */
    public final int reqHeight;

    public LoadBitmapTask(CropImageView view, Uri uri) {
        sourceUri = uri;
        viewRef = new WeakReference<CropImageView>(view);
        context = view.getContext();

        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // Decode size is the screen in dp. Example: 1080x1920 at density 3 gives 360x640; density
        // 1 or less uses full pixels.
        double densityAdj = metrics.density > 1 ? 1 / metrics.density : 1;
        reqWidth = (int) (metrics.widthPixels * densityAdj);
        reqHeight = (int) (metrics.heightPixels * densityAdj);
    }

    @Override
    public LoadResult doInBackground(Void... params) {
        try {
            if (!this.isCancelled()) {
                CropUtils.CropOutput decodeResult =
                        CropUtils.loadSampledBitmap(context, sourceUri, reqWidth, reqHeight);

                // Checked again after the decode, which can be slow; a cancelled task returns
                // null.
                if (!this.isCancelled()) {

                    Bitmap bitmap = decodeResult.bitmap;

                    //Get Exif information
                    ExifInterface exif = getExif(sourceUri, context);

                    CropUtils.Rotation rotation;
                    if (exif != null) {
                        // A missing tag reads as normal. Only the three rotations map to degrees;
                        // every other value gives 0.
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        int degrees = 0;
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                degrees = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                degrees = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                degrees = 270;
                                break;
                            default:
                                break;
                        }

                        rotation = new CropUtils.Rotation(bitmap, degrees);
                    } else {
                        rotation = new CropUtils.Rotation(bitmap, 0);
                    }

                    // Bitmap and degrees come from the Rotation, not from the raw decode.
                    return new LoadResult(sourceUri, rotation.bitmap, decodeResult.sampleSize, rotation.degrees);
                }
            }
            return null;
        } catch (Exception e) {
            // The URI is kept so the listener knows which load failed.
            return new LoadResult(sourceUri, e);
        }
    }

    @Override
    public void onPostExecute(LoadResult result) {
        if (result != null) {
            boolean completeCalled = false;
            if (!isCancelled()) {
                CropImageView cropImageView = viewRef.get();
                if (cropImageView != null) {
                    completeCalled = true;
                    // loadTask is cleared before onTaskFinished and the listener run.
                    cropImageView.loadTask = null;
                    cropImageView.onTaskFinished();
                    // On error the view's current bitmap is left as it is, but the listener is
                    // still called.
                    if (result.error == null) {
                        cropImageView.degreesRotated = result.degrees;
                        cropImageView.setBitmap(
                                result.bitmap, 0, result.uri, result.sampleSize, result.degrees);
                    }
                    CropImageView.OnLoadCompleteListener listener = cropImageView.onLoadCompleteListener;
                    if (listener != null) {
                        listener.onLoadComplete(cropImageView, result.uri, result.error);
                    }
                }
            }

            if (!completeCalled && result.bitmap != null) {
                // fast release of unused bitmap
                result.bitmap.recycle();
            }
        }
    }

    /**
     * Returns null on any failure, such as an unreadable URI or bad data, and the caller then uses
     * 0 degrees.
     */
    private ExifInterface getExif(Uri uri, Context context) {
        ExifInterface exif = null;
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in != null) {
                try {
                    exif = new ExifInterface(in);
                } finally {
                    try {
                        in.close();
                    } catch(Exception e) {
                    }
                }
            }
        } catch (Exception e) {

        }

        return exif;
    }
}
