/*
 * Decodes an image file from a path in two passes. The first pass reads only the dimensions, and
 * the second decodes at a power-of-two sample size. The result is then rotated by the file's EXIF
 * rotation.
 */
package app.image.bitmap.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Decodes a picked photo from its path: sampled down so its longer side stays near MAX_SIZE, and
 * turned upright by its EXIF orientation.
 */
public class BitmapDecoder {
    public static final int MAX_SIZE = 1280;

    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample doubles while halving again would still leave the longer side at least
        // MAX_SIZE. For example, a 4000-pixel side gives 2000 and then 1000, so sampleSize stops
        // at 2 and the decode is about 2000 pixels.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // degrees stays 0 if reading the EXIF data throws, and the bitmap is then returned
        // unrotated.
        int degrees = 0;
        try {
            degrees = new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
