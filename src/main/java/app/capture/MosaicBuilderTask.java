/*
 * Turns a list of image paths into small square thumbnails on a background thread. On the main
 * thread it then draws a grid of randomly chosen thumbnails into a square bitmap. That bitmap
 * becomes MosaicActivity's overlay, shown over config.photo through showPhoto. The callback must
 * be an app.listeners.MosaicBuildCallback, because onPostExecute casts it to reach the activity.
 */
package app.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;

import app.editor.AppConfig;

import com.selnedex.glittereffect.a.MosaicActivity;

import java.util.ArrayList;
import java.util.Random;

public class MosaicBuilderTask extends AsyncTask {

    public AppConfig settings;
    public ArrayList<Bitmap> thumbnails;
    public ArrayList<String> imagePaths;
    public MosaicCallback callback;

    public MosaicBuilderTask(Context context, ArrayList<String> paths, MosaicCallback callback) {
        this.settings = AppConfig.getInstance();
        this.thumbnails = new ArrayList<>();
        this.imagePaths = new ArrayList<>();
        // The caller's list is kept and read directly, replacing the empty list made on the line
        // above.
        this.imagePaths = paths;
        this.callback = callback;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {

            // Tiles are one tenth of screenWidth, e.g. 1080 gives 108-pixel squares.
            int cellSize = settings.screenWidth / 10;

            for (int i = 0; i < this.imagePaths.size(); i++) {
                Bitmap bitmap;
                int sample = 1;
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // Reads only the dimensions, without loading any pixels.
                BitmapFactory.decodeFile(imagePaths.get(i), bounds);
                int width = bounds.outWidth;
                int height = bounds.outHeight;
                int maxWidth = 200;
                int maxHeight = 200;
                // Halves until both sides fit 200. For example, 4000x3000 goes 2000x1500,
                // 1000x750, 500x375, 250x187, 125x93, so sample becomes 32.
                while ((width > maxWidth) || (height > maxHeight)) {
                    width /= 2;
                    height /= 2;
                    sample *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                Bitmap mediaImage= BitmapFactory.decodeFile(imagePaths.get(i), options);
                // Centre-crops to a cellSize square, whatever the aspect ratio of the photo.
                bitmap= ThumbnailUtils.extractThumbnail(mediaImage, cellSize, cellSize);
                // A photo that fails to decode gives no tile.
                if (bitmap != null) thumbnails.add(bitmap);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        MosaicActivity activity = ((app.listeners.MosaicBuildCallback) callback).activity;
        activity.thumbnails = thumbnails;
        activity.assetLoader.showDialog();
        try {
            Bitmap mosaicBitmap;
            // The grid has tileCount cells on each side, in a viewSize square. Each cell is offset
            // by tileSize, which is independent of the thumbnail's cellSize.
            int gridCount = activity.tileCount;
            int dimension = activity.viewSize;
            mosaicBitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
            Random random = new Random();

            Canvas canvas = new Canvas(mosaicBitmap);
            // With no thumbnails the mosaic layer stays empty and the photo still shows.
            for (int row = 0; row < gridCount && !activity.thumbnails.isEmpty(); row++) {
                for (int col = 0; col < gridCount; col++) {
                    // Tiles are picked at random, with repeats.
                    Bitmap tileBitmap = activity.thumbnails.get(random.nextInt(activity.thumbnails.size()));
                    canvas.drawBitmap(tileBitmap, activity.tileSize * col, activity.tileSize * row, null);
                }
            }
            activity.assetLoader.dismissDialog();
            // Set after the dialog closes, and before showPhoto, which reads these fields.
            activity.overlayBitmap = mosaicBitmap;
            activity.photoBitmap = activity.config.photo;
            activity.showPhoto();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface MosaicCallback {}
}
