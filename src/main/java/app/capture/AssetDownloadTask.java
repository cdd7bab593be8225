/*
 * doInBackground walks the file list on a pool thread, downloads each file missing from the filter
 * folder, and publishes a percent after each entry. The percent travels as a one-element String
 * array, which onProgressUpdate parses back to an int on the UI thread. download writes to a .part
 * file and renames it, so the result is true only when every missing file arrived and was renamed.
 */
package app.capture;

import android.content.Context;
import android.os.AsyncTask;

import app.editor.AppConfig;
import app.editor.CodecUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches the asset files an effect needs that are not yet in the filter folder, from the
 * content server's filter folder (AppConfig.cacheName + filterDirName). Starts on construction,
 * like FileDownloadTask. The callback gets (false, percent) while files arrive and (done, 100) at
 * the end, where done tells whether every file is now present.
 */
public class AssetDownloadTask extends AsyncTask {

    public Context context;
    public String[] files;
    public AssetCallback callback;

    public AssetDownloadTask(Context context, String[] files, AssetCallback callback) {
        this.context = context;
        this.files = files;
        this.callback = callback;
        // The fields above are set before this call because the background work reads them; the
        // thread pool lets several tasks run in parallel.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    public Object doInBackground(Object[] params) {
        AppConfig config = AppConfig.getInstance();
        String dir = config.getFilterDir(context);
        String base = CodecUtils.buildPath(config.cacheName, config.filterDirName);
        boolean done = true;
        for (int i = 0; i < files.length; i++) {
            File file = new File(dir, files[i]);
            if (!file.exists()) {
                // download runs before the &&, so one failure does not skip the files after it;
                // done then stays false.
                done = download(base + files[i], file) && done;
            }
            // Reported for every entry, whether the file was present or not. Three files give 33,
            // 66, then 100 by integer division; an empty list reports nothing and returns true.
            publishProgress(new String[]{String.valueOf((i + 1) * 100 / files.length)});
        }
        return done;
    }

    /**
     * Writes to a temporary file first, so a failed download leaves no partial asset behind.
     */
    public boolean download(String url, File file) {
        File part = new File(file.getPath() + ".part");
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.connect();
            InputStream input = new BufferedInputStream(connection.getInputStream());
            OutputStream output = new FileOutputStream(part);
            byte[] data = new byte[1024];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
            // A failed rename returns false, just like a failed download.
            return part.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
            part.delete();
            return false;
        }
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        // Progress calls always pass false; only onPostExecute passes the real result.
        this.callback.onProgress(false, Integer.parseInt(((String[]) values)[0]));
    }

    @Override
    public void onPostExecute(Object result) {
        this.callback.onProgress((Boolean) result, 100);
    }

    public interface AssetCallback {
        void onProgress(boolean done, int progress);
    }
}
