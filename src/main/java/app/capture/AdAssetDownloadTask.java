/*
 * Downloads the images of the interstitial, banner and native ad entries held in the shared
 * AppConfig into a private app directory, and rewrites each entry's image field to the local file
 * path. The constructor starts the task on the thread pool, so creating an instance is enough to
 * run it. doInBackground handles the three lists one after another, each in its own try block. A
 * failure stops the rest of that list but not the other lists. The results live only in
 * AppConfig's lists: the task returns null and onPostExecute adds nothing.
 */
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

    /**
     * Shared configuration whose three ad lists are read and rewritten in place on the background
     * thread.
     */
    public AppConfig settings;
    public Context context;

    public AdAssetDownloadTask(Context context) {
        this.settings = AppConfig.getInstance();
        this.context = context;
        // Runs last, so doInBackground sees both fields already set.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Called for every existence check and path, so every entry resolves against the same private
     * directory.
     */
    public final String getDownloadDirectory() {
        File directory = (new ContextWrapper(this.context)).getDir("MyAds", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath();
    }

    @Override
    public Object doInBackground(Object[] params) {
        int count;
        try {
            // Each image holds a URL on entry and is replaced by a local file path. The file name
            // is the text after the last '/', so entries with the same name share one file.
            for (int i = 0; i < settings.interstitialAds.size(); i++) {
                // For example, an image of "ads/x/banner1.png" gives the name "banner1.png". A
                // value without any '/' is used whole, because lastIndexOf returns -1 and the
                // substring starts at 0.
                String name = settings.interstitialAds.get(i).image.substring(settings.interstitialAds.get(i).image.lastIndexOf('/') + 1);
                // An existing file is reused without downloading. On a later run the image is
                // already a local path, its last segment gives the same name, and nothing is
                // fetched.
                if (!(new File(getDownloadDirectory() + File.separator + name)).exists()) {
                    String url = settings.interstitialAds.get(i).image;
                    URL download = new URL(url);
                    URLConnection connection = download.openConnection();
                    connection.connect();
                    // Bytes go to "temp" plus the name and are renamed only after the output
                    // stream has closed. A half-written file therefore never carries the final
                    // name that the existence check above looks for.
                    String fileName = "temp" + settings.interstitialAds.get(i).image.substring(settings.interstitialAds.get(i).image.lastIndexOf('/') + 1);
                    try (InputStream input = new BufferedInputStream(download.openStream());
                         OutputStream output = new FileOutputStream(new File(getDownloadDirectory() + File.separator + fileName))) {
                        byte[] data = new byte[1024];
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                        output.flush();
                    }
                    File from = new File(getDownloadDirectory(), fileName);
                    File to = new File(getDownloadDirectory(), name);
                    from.renameTo(to);
                }
                // Built whether or not a download happened, so new and cached entries end up with
                // the same kind of local path.
                String filePath = getDownloadDirectory() + File.separator + name;
                PathLabel pathLabel = this.settings.interstitialAds.get(i);
                pathLabel.image = filePath;
                // The same object was already changed in place, so the set keeps the list
                // unchanged apart from that field.
                this.settings.interstitialAds.set(i, pathLabel);
            }
            // Reached only when every entry succeeded. An exception skips the shuffle and leaves
            // the later entries with their URLs.
            Collections.shuffle(this.settings.interstitialAds);
        } catch (Exception e) {
            e.printStackTrace();
        }



        // The same steps for the banner list, with their own try block, so a failure among the
        // interstitials does not stop these.
        try {
            for (int i = 0; i < settings.bannerAds.size(); i++) {
                String name = settings.bannerAds.get(i).image.substring(settings.bannerAds.get(i).image.lastIndexOf('/') + 1);
                if (!(new File(getDownloadDirectory() + File.separator + name)).exists()) {
                    String url = settings.bannerAds.get(i).image;
                    URL download = new URL(url);
                    URLConnection connection = download.openConnection();
                    connection.connect();
                    String fileName = "temp" + settings.bannerAds.get(i).image.substring(settings.bannerAds.get(i).image.lastIndexOf('/') + 1);
                    try (InputStream input = new BufferedInputStream(download.openStream());
                         OutputStream output = new FileOutputStream(new File(getDownloadDirectory() + File.separator + fileName))) {
                        byte[] data = new byte[1024];
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                        output.flush();
                    }
                    File from = new File(getDownloadDirectory(), fileName);
                    File to = new File(getDownloadDirectory(), name);
                    from.renameTo(to);
                }
                String filePath = getDownloadDirectory() + File.separator + name;
                PathLabel pathLabel = this.settings.bannerAds.get(i);
                pathLabel.image = filePath;
                this.settings.bannerAds.set(i, pathLabel);
            }
            Collections.shuffle(this.settings.bannerAds);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The same steps again for the native ad list.
            for (int i = 0; i < settings.nativeAds.size(); i++) {
                String name = settings.nativeAds.get(i).image.substring(settings.nativeAds.get(i).image.lastIndexOf('/') + 1);
                if (!(new File(getDownloadDirectory() + File.separator + name)).exists()) {
                    String url = settings.nativeAds.get(i).image;
                    URL download = new URL(url);
                    URLConnection connection = download.openConnection();
                    connection.connect();
                    String fileName = "temp" + settings.nativeAds.get(i).image.substring(settings.nativeAds.get(i).image.lastIndexOf('/') + 1);
                    try (InputStream input = new BufferedInputStream(download.openStream());
                         OutputStream output = new FileOutputStream(new File(getDownloadDirectory() + File.separator + fileName))) {
                        byte[] data = new byte[1024];
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                        output.flush();
                    }
                    File from = new File(getDownloadDirectory(), fileName);
                    File to = new File(getDownloadDirectory(), name);
                    from.renameTo(to);
                }
                String filePath = getDownloadDirectory() + File.separator + name;
                PathLabel pathLabel = this.settings.nativeAds.get(i);
                pathLabel.image = filePath;
                this.settings.nativeAds.set(i, pathLabel);
            }
            Collections.shuffle(this.settings.nativeAds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}
