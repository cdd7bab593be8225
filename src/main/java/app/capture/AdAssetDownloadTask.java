package app.capture;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;

import app.editor.AppConfig;
import app.model.PathLabel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;

public class AdAssetDownloadTask extends AsyncTask {

    public AppConfig settings;
    public Context context;

    /**
     * Execution starts in the constructor, so creating the object runs it.
     */
    public AdAssetDownloadTask(Context context) {
        this.settings = AppConfig.getInstance();
        this.context = context;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Returns the app-private MyAds directory, creating it if needed. It is re-resolved for every
     * path built below.
     */
    public final String getDownloadDirectory() {
        File directory = (new ContextWrapper(this.context)).getDir("MyAds", 0);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath();
    }

    @Override
    public Object doInBackground(Object[] params) {
        int count;
        try {
            // Each title holds a URL on entry and is replaced by a local file path. The file name
            // is the text after the last '/', so entries with the same name share one file.
            for (int st = 0; st < settings.backgroundList.size(); st++) {
                String _name = settings.backgroundList.get(st).title.substring(settings.backgroundList.get(st).title.lastIndexOf(47) + 1);
                // An existing file is reused without downloading. On a later run the title is
                // already a local path, its last segment gives the same name, and nothing is
                // fetched.
                if (!(new File(getDownloadDirectory() + File.separator + _name)).exists()) {
                    String url = settings.backgroundList.get(st).title;
                    URL download = new URL(url);
                    URLConnection connection = download.openConnection();
                    connection.connect();
                    String fileName = "temp" + settings.backgroundList.get(st).title.substring(settings.backgroundList.get(st).title.lastIndexOf(47) + 1);
                    // Writes to a temp-prefixed name and renames only after the streams close, so
                    // the final name appears only for a finished download.
                    try (InputStream input = new BufferedInputStream(download.openStream());
                         OutputStream output = new FileOutputStream(new File(getDownloadDirectory() + File.separator + fileName))) {
                        byte[] data = new byte[1024];
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                        output.flush();
                    }
                    File from = new File(getDownloadDirectory(), fileName);
                    File to = new File(getDownloadDirectory(), _name);
                    from.renameTo(to);
                }
                String filePath = getDownloadDirectory() + File.separator + _name;
                PathLabel pathLabel = this.settings.backgroundList.get(st);
                pathLabel.title = filePath;
                this.settings.backgroundList.set(st, pathLabel);
            }
            // Shuffling happens only after the whole list succeeds. An exception mid-loop skips
            // the shuffle and leaves later entries holding their URLs.
            Collections.shuffle(this.settings.backgroundList);
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Each list has its own try, so a failure in one list does not stop the next.
        try {
            for (int st = 0; st < settings.frameList.size(); st++) {
                String _name = settings.frameList.get(st).title.substring(settings.frameList.get(st).title.lastIndexOf(47) + 1);
                if (!(new File(getDownloadDirectory() + File.separator + _name)).exists()) {
                    String url = settings.frameList.get(st).title;
                    URL download = new URL(url);
                    URLConnection connection = download.openConnection();
                    connection.connect();
                    String fileName = "temp" + settings.frameList.get(st).title.substring(settings.frameList.get(st).title.lastIndexOf(47) + 1);
                    try (InputStream input = new BufferedInputStream(download.openStream());
                         OutputStream output = new FileOutputStream(new File(getDownloadDirectory() + File.separator + fileName))) {
                        byte[] data = new byte[1024];
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                        output.flush();
                    }
                    File from = new File(getDownloadDirectory(), fileName);
                    File to = new File(getDownloadDirectory(), _name);
                    from.renameTo(to);
                }
                String filePath = getDownloadDirectory() + File.separator + _name;
                PathLabel pathLabel = this.settings.frameList.get(st);
                pathLabel.title = filePath;
                this.settings.frameList.set(st, pathLabel);
            }
            Collections.shuffle(this.settings.frameList);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            for (int st = 0; st < settings.stickerList.size(); st++) {
                String _name = settings.stickerList.get(st).title.substring(settings.stickerList.get(st).title.lastIndexOf(47) + 1);
                if (!(new File(getDownloadDirectory() + File.separator + _name)).exists()) {
                    String url = settings.stickerList.get(st).title;
                    URL download = new URL(url);
                    URLConnection connection = download.openConnection();
                    connection.connect();
                    String fileName = "temp" + settings.stickerList.get(st).title.substring(settings.stickerList.get(st).title.lastIndexOf(47) + 1);
                    try (InputStream input = new BufferedInputStream(download.openStream());
                         OutputStream output = new FileOutputStream(new File(getDownloadDirectory() + File.separator + fileName))) {
                        byte[] data = new byte[1024];
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                        output.flush();
                    }
                    File from = new File(getDownloadDirectory(), fileName);
                    File to = new File(getDownloadDirectory(), _name);
                    from.renameTo(to);
                }
                String filePath = getDownloadDirectory() + File.separator + _name;
                PathLabel pathLabel = this.settings.stickerList.get(st);
                pathLabel.title = filePath;
                this.settings.stickerList.set(st, pathLabel);
            }
            Collections.shuffle(this.settings.stickerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Object obj) {
        // Nothing is reported when the task completes.
        super.onPostExecute((String) obj);
    }
}
