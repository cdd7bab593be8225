/*
 * Renders a FrameLayout into an ARGB_8888 bitmap on a background thread and writes it as a PNG to
 * the path that AppConfig returns. Back on the main thread, it asks the media scanner to index the
 * file and reports the path to the SaveCallback. The task starts itself from its constructor, so
 * creating an instance is enough. The path travels from doInBackground to onPostExecute through
 * the filePath field rather than the return value, and it is null after any failure.
 */
package app.capture;

import app.editor.AppConfig;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;

public class ScreenshotSaveTask extends AsyncTask<String, Integer, String> {

    public Context context;
    public SaveCallback callback;
    public FrameLayout frameLayout;
    public Bitmap overlay;
    public String filePath;

    public interface SaveCallback {
        /** fileName is null when the save failed. */
        void onSaved(String fileName);
    }

    public ScreenshotSaveTask(Context context, FrameLayout frameLayout, Bitmap overlay, SaveCallback callback) {
        this.context = context;
        this.frameLayout = frameLayout;
        // the overlay argument is ignored, so the layout itself is always drawn
        this.overlay = null;
        this.callback = callback;
        // Runs on the thread pool executor rather than the default serial one, so it does not wait
        // behind other AsyncTasks.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    public String doInBackground(String... strings) {
        FileOutputStream fout = null;
        try {
            filePath = AppConfig.getInstance().getOutputPath(false);
            if (this.overlay == null) {
                // The bitmap takes the layout's current size; if the layout is not laid out yet,
                // its width or height is 0, createBitmap throws, and the catch reports null.
                Bitmap canvasBitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(canvasBitmap);

                frameLayout.draw(canvas);

                fout = new FileOutputStream(filePath);
                // PNG is lossless, so the encoder ignores the quality value 100.
                canvasBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.flush();
                fout.close();
            } else {
                boolean showAds = AppConfig.getInstance().showAds;
                if (showAds) {
                    Canvas canvas = new Canvas(this.overlay);
                }
                fout = new FileOutputStream(filePath);
                overlay.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.flush();
                fout.close();
            }
        }
        catch (Exception e) {
            // A failure drops the path, so onPostExecute reports null and scans nothing.
            e.printStackTrace();
            filePath = null;
        }
        finally {
            try {
                if (fout != null) fout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);

        // The callback gets exactly one call: null here, or the path after the scan requests.
        if (filePath == null) {
            callback.onSaved(null);
            return;
        }
        try {
            // Both the broadcast and MediaScannerConnection ask the system to index the new file;
            // a failure in either is only logged and the path is still reported.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(new File(filePath)));
            context.sendBroadcast(scanIntent);
            MediaScannerConnection.scanFile(context,
                    new String[]{filePath},
                    null, MediaScanListener.instance);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        callback.onSaved(this.filePath);
    }

}
