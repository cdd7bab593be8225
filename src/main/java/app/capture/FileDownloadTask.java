package app.capture;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadTask extends AsyncTask {

    public String url;
    public String path;
    public DownloadCallback callback;

    public FileDownloadTask(Context context, String url, String path, DownloadCallback callback) {
        this.url = url;
        this.path = path;
        this.callback = callback;
        // Execution starts in the constructor, so creating the object runs it.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    public Object doInBackground(Object[] params) {
        int count;
        try {
            URL url = new URL(this.url);
            URLConnection connection = url.openConnection();
            connection.connect();
            int contentLength = connection.getContentLength();
            try (InputStream input = new BufferedInputStream(url.openStream());
                 OutputStream output = new FileOutputStream(new File(this.path))) {
                byte[] data = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    output.write(data, 0, count);
                    // Percent of contentLength, e.g. 512 of 2048 bytes publishes 25. total is a long,
                    // so total * 100 does not overflow for large files.
                    // An unknown length (-1) or 0 publishes 0.
                    publishProgress(new String[]{String.valueOf(contentLength > 0 ? (int) ((total * 100) / contentLength) : 0)});
                }
                output.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partial file would pass for a finished download next time.
            new File(this.path).delete();
            return e;
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Reports done with 100, or with -1 when the download failed.
        this.callback.onProgress(true, result == null ? 100 : -1);
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        int progress = Integer.parseInt(((String[]) values)[0]);
        this.callback.onProgress(false, progress);
    }

    public interface DownloadCallback {
        /** done with progress -1: the download failed and no file was kept. */
        void onProgress(boolean done, int progress);
    }
}
