/*
 * Downloads an archive from url into folder under its last path segment, publishing percent
 * progress. It then extracts the archive into folder, followed by the name stripExtension returns
 * for the url and a separator, and deletes the archive file. doInBackground returns the first
 * exception recorded, or null, and onPostExecute turns that into a final callback of 100 or -1.
 * The constructor starts the task on the thread pool at once.
 */
package app.capture;

import app.util.FileUtils;

import android.content.Context;
import android.os.AsyncTask;

import app.editor.AppConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipDownloadTask extends AsyncTask {

    public ZipCallback callback;

    public Context context;
    public String folder;
    public String url;

    public ZipDownloadTask(Context context, String url, String folder, ZipCallback callback) {
        this.context = context;
        this.url = url;
        this.folder = folder;
        this.callback = callback;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    public final void ensureDirectory(String destination, String relativePath) {
        File file = new File(FileUtils.joinPath(destination, relativePath));
        if (!file.isDirectory()) {
            file.mkdirs();
        }
    }

    /**
     * Extracts file and directory entries under destination; destination must end with a separator
     * because entry names are appended directly.
     */
    public void unzip(InputStream input, String destination) throws IOException {
        this.ensureDirectory(destination, "");
        byte[] rawData = new byte[1024];
        // Closing the zip stream closes input too, also when an entry fails.
        try (ZipInputStream inputStream = new ZipInputStream(input)) {
            while (true) {
                ZipEntry entry = inputStream.getNextEntry();
                if (entry == null) {
                    break;
                }
                // Skip entries that would resolve outside the destination folder
                if (!new File(destination + entry.getName()).getCanonicalPath()
                        .startsWith(new File(destination).getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    ensureDirectory(destination, entry.getName());
                } else {
                    // Files that already exist are kept as they are; the unread entry data is
                    // skipped by the next getNextEntry.
                    if (!new File(destination + entry.getName()).exists()) {
                        try (FileOutputStream outputStream = new FileOutputStream(destination + entry.getName())) {
                            int length;
                            while ((length = inputStream.read(rawData)) != -1) {
                                outputStream.write(rawData, 0, length);
                            }
                            inputStream.closeEntry();
                        }
                    }
                }
            }
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        int count;
        Exception failure = null;
        try {
            // Everything after the last '/' becomes the local archive name.
            String filename = this.url.substring(this.url.lastIndexOf('/') + 1);
            String path = this.folder + File.separator + filename;
            File file = new File(path);
            URL url = new URL(this.url);
            URLConnection connection = url.openConnection();
            connection.connect();
            int contentLength = connection.getContentLength();
            try (InputStream input = new BufferedInputStream(url.openStream());
                 OutputStream output = new FileOutputStream(file)) {
                byte[] data = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    output.write(data, 0, count);
                    // For example, 300 of 1200 bytes publishes 25. A long total keeps 100 * total from
                    // overflowing.
                    // An unknown length (-1) or 0 publishes 0.
                    publishProgress(new String[]{String.valueOf(contentLength > 0 ? (int) ((100 * total) / contentLength) : 0)});
                }
                output.flush();
            }
            // Ends with File.separator, which unzip's concatenation relies on.
            String unzipLocation = this.folder + File.separator + AppConfig.getInstance().stripExtension(this.url) + File.separator;
            InputStream targetStream = null;
            try {
                String extractLocation = unzipLocation;
                if (extractLocation == null || extractLocation.length() == 0) {
                    extractLocation = context.getFilesDir().getAbsolutePath();
                }
                // Closed by unzip's ZipInputStream, which closes this stream with it.
                targetStream = new FileInputStream(path);
                this.unzip(targetStream, extractLocation);
            } catch (IOException e) {
                e.printStackTrace();
                // An extraction failure is recorded, but the step below still deletes the archive.
                failure = e;
            }
            try {
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            failure = e;
        }
        // null means both the download and the extraction succeeded.
        return failure;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Done with 100, or with -1 when the download or the extraction failed.
        this.callback.onProgress(true, result == null ? 100 : -1);
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        int progress = Integer.parseInt(((String[]) values)[0]);
        this.callback.onProgress(false, progress);
    }

    public interface ZipCallback {
        void onProgress(boolean done, int progress);
    }
}
