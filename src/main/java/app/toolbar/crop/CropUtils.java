/*
 * Loads, crops, resizes and saves bitmaps for the crop view through the content resolver. Loading
 * reads the image bounds first, then decodes again with a power-of-two inSampleSize. cropFromUri
 * maps corner points given on a smaller sample image onto a fresh decode and passes them to
 * cropFromBitmap, which cuts, rotates, flips and optionally trims to a ratio. cropFromBitmap never
 * recycles the caller's bitmap, but resizeBitmap recycles its input whenever it makes a new one.
 */
package app.toolbar.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import com.selnedex.glittereffect.v.crop.CropImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap work of the crop view: sampled decoding, cropping by corner points, resizing and saving.
 */
public final class CropUtils {

    /**
     * A decoded or cropped bitmap and the inSampleSize it was decoded with.
     */
    public static final class CropOutput {
        public final Bitmap bitmap;
        public final int sampleSize;

        public CropOutput(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    /**
     * A bitmap and the rotation, in degrees, that the view applies when showing or cropping it.
     */
    public static final class Rotation {
        public final Bitmap bitmap;
        public final int degrees;

        public Rotation(Bitmap bitmap, int degrees) {
            this.bitmap = bitmap;
            this.degrees = degrees;
        }
    }

    private CropUtils() {
    }

    /**
     * Decodes the image at uri with the largest power-of-two sample size that keeps it at least
     * reqWidth x reqHeight.
     */
    public static CropOutput loadSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = decodeBounds(context, uri);
        // A 4000x3000 image with a request of 1000x700 gives 4: halving to 2000x1500 and again to
        // 1000x750 stays at or above the request, while 500x375 would fall below it.
        int sampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        return new CropOutput(decode(context, uri, sampleSize), sampleSize);
    }

    /**
     * Crops the image at uri. The points are given on a sampleWidth x sampleHeight image; the image
     * is decoded only as large as the crop needs for reqWidth x reqHeight.
     */
    public static CropOutput cropFromUri(Context context, Uri uri, float[] points, int degrees,
            int sampleWidth, int sampleHeight, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY,
            int reqWidth, int reqHeight, boolean flipHorizontally, boolean flipVertically) {
        Rect rect = boundingRect(points, sampleWidth, sampleHeight);
        // The sample size is chosen from the crop rectangle in sample coordinates, not from the
        // whole image; without a positive request the full image is decoded.
        int sampleSize = reqWidth > 0 && reqHeight > 0
                ? sampleSize(rect.width(), rect.height(), reqWidth, reqHeight) : 1;
        Bitmap full = decode(context, uri, sampleSize);
        // Points scale by the width ratio alone, for x and y alike, so the sample image must keep
        // the decoded image's aspect ratio. For example, sampleWidth 1000 and a 2000-wide decode
        // give scale 2, which moves a point at 250 to 500.
        float scale = (float) full.getWidth() / sampleWidth;
        float[] scaled = new float[points.length];
        for (int i = 0; i < points.length; i++) {
            scaled[i] = points[i] * scale;
        }
        CropOutput output = cropFromBitmap(full, scaled, degrees, fixAspectRatio, aspectRatioX, aspectRatioY,
                flipHorizontally, flipVertically);
        // Bitmap.createBitmap can return its source unchanged, so the decoded bitmap is recycled
        // only when the crop produced a new one.
        if (output.bitmap != full) {
            full.recycle();
        }
        // Reports the decode's sample size in place of the 1 that cropFromBitmap returns.
        return new CropOutput(output.bitmap, sampleSize);
    }

    /**
     * Cuts the rectangle bounding the points out of the bitmap, turns it by degrees, flips it as
     * asked, and with a fixed ratio trims it to exactly aspectRatioX:aspectRatioY.
     */
    public static CropOutput cropFromBitmap(Bitmap bitmap, float[] points, int degrees, boolean fixAspectRatio,
            int aspectRatioX, int aspectRatioY, boolean flipHorizontally, boolean flipVertically) {
        Rect rect = boundingRect(points, bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The flip is posted after the rotation, so it acts on the already turned image: a
        // horizontal flip mirrors the output's x axis.
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        Bitmap result = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), matrix, true);
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            int width = result.getWidth();
            int height = result.getHeight();
            // The comparison is done in long, so large sizes multiplied by ratio values cannot
            // overflow here. For 1200x900 with ratio 1:1, 1200 is greater than 900, so the width
            // becomes 900 and the trim starts 150 pixels from the left.
            if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
                width = Math.max(1, height * aspectRatioX / aspectRatioY);
            } else {
                height = Math.max(1, width * aspectRatioY / aspectRatioX);
            }
            if (width != result.getWidth() || height != result.getHeight()) {
                Bitmap trimmed = Bitmap.createBitmap(result, (result.getWidth() - width) / 2,
                        (result.getHeight() - height) / 2, width, height);
                // The caller's bitmap is never recycled here; only the rotated intermediate is,
                // once the trimmed copy replaces it.
                if (trimmed != result && result != bitmap) {
                    result.recycle();
                }
                result = trimmed;
            }
        }
        return new CropOutput(result, 1);
    }

    /**
     * With a requested size, NONE keeps the bitmap, RESIZE_FIT scales it to fit inside,
     * RESIZE_INSIDE only scales it down to fit, RESIZE_EXACT stretches it to the size.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight, CropImageView.ResizeOptions options) {
        // A null bitmap, a non-positive size, null options or NONE return the same bitmap
        // untouched, and nothing is recycled.
        if (bitmap == null || reqWidth <= 0 || reqHeight <= 0 || options == null
                || options == CropImageView.ResizeOptions.NONE) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap resized;
        if (options == CropImageView.ResizeOptions.RESIZE_EXACT) {
            resized = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        } else {
            // The smaller ratio keeps the whole image inside the box: 2000x1000 into 500x500 gives
            // min(0.25, 0.5) = 0.25 and a 500x250 result. For RESIZE_INSIDE, a scale of 1 or more
            // means the image already fits, so it is never enlarged.
            float scale = Math.min((float) reqWidth / width, (float) reqHeight / height);
            if (options == CropImageView.ResizeOptions.RESIZE_INSIDE && scale >= 1) {
                return bitmap;
            }
            resized = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        // The input is recycled whenever a new bitmap comes back, so callers must use only the
        // returned one afterwards.
        if (resized != bitmap) {
            bitmap.recycle();
        }
        return resized;
    }

    /**
     * Writes the bitmap to uri in the given format and quality.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality)
            throws IOException {
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new IOException("Cannot open " + uri + " for writing");
        }
        // The stream is closed even if compress throws.
        try {
            bitmap.compress(format, quality, out);
        } finally {
            out.close();
        }
    }

    private static BitmapFactory.Options decodeBounds(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decode fills outWidth and outHeight without allocating
        // pixels; the returned null bitmap is discarded.
        options.inJustDecodeBounds = true;
        decodeStream(context, uri, options);
        return options;
    }

    private static Bitmap decode(Context context, Uri uri, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decodeStream(context, uri, options);
        // A stream that cannot be decoded yields null, which is turned into a RuntimeException so
        // callers never receive a null bitmap.
        if (bitmap == null) {
            throw new RuntimeException("Failed to decode image: " + uri);
        }
        return bitmap;
    }

    private static Bitmap decodeStream(Context context, Uri uri, BitmapFactory.Options options) {
        // Each call opens a new stream, so bounds and pixels are read in two passes; an
        // IOException is rethrown unchecked.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException("Failed to read image: " + uri, e);
        }
    }

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // Both halved sides must stay at or above the request, so the result is never smaller
            // than asked on either side.
            while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    /**
     * The rectangle bounding the corner points (x0, y0, x1, y1, ...), kept inside width x height
     * and at least one pixel in size.
     */
    public static Rect boundingRect(float[] points, int width, int height) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        // A trailing odd value is skipped. With no points the starting extremes remain, and the
        // clamps below then yield a 1x1 rectangle in the bottom-right corner.
        for (int i = 0; i + 1 < points.length; i += 2) {
            left = Math.min(left, points[i]);
            right = Math.max(right, points[i]);
            top = Math.min(top, points[i + 1]);
            bottom = Math.max(bottom, points[i + 1]);
        }
        int l = Math.max(0, Math.min(width - 1, Math.round(left)));
        int t = Math.max(0, Math.min(height - 1, Math.round(top)));
        // Right and bottom stay at least one past left and top, so the rectangle is never empty.
        // For points spanning x from 10.4 to 110.6 on a 100-wide image, left is 10 and right,
        // which rounds to 111, is clamped to 100.
        int r = Math.max(l + 1, Math.min(width, Math.round(right)));
        int b = Math.max(t + 1, Math.min(height, Math.round(bottom)));
        return new Rect(l, t, r, b);
    }
}
