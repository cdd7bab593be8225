/*
 * Holds the app's shared, mutable settings in one object that getInstance creates on the first
 * call and returns afterwards, so every caller reads and writes the same fields. Besides screen
 * size, font, ad, share and asset category settings, it builds storage paths. Backgrounds,
 * stickers and other assets go under the cache directory, filters go in an app-private folder, and
 * output images go in a public Pictures album, named by prefix and time. getBackDir,
 * getStickerDir, getFilterDir and getOutputPath create their folder when it is missing before
 * returning its absolute path.
 */
package app.editor;

import com.google.android.gms.ads.AdSize;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;

import app.model.Category;
import app.model.PathLabel;
import app.model.PhotoItem;

import java.io.File;
import java.util.ArrayList;

public class AppConfig {
    /**
     * Null until the first getInstance call; because it is public it can also be replaced or
     * cleared directly, and getInstance then builds a fresh instance when it finds null.
     */
    public static AppConfig instance;

    public int screenWidth = 720;
    public int screenHeight = 1280;
    public Bitmap photo;
    public Typeface fontFace = Typeface.SERIF;

    public boolean adsEnabled = true;

    public String fileNamePrefix = "";
    public String bannerId = "";
    public String interstitialId = "";
    public String nativeId = "";
    public String rewardedId = "";
    public String openAdId = "";

    public String bannerFallbackId = "0";
    public String interstitialFallbackId = "0";
    public String nativeFallbackId = "0";
    public String rewardedFallbackId = "0";
    public String openAdFallbackId = "0";

    // ADS
    public String unityGameId = "YOUR_APP_ID";
    public String interstitialPlacement = "video";
    public String rewardedPlacement = "rewardedVideo";
    public boolean showAds = false;

    public ArrayList<PathLabel> interstitialAds = new ArrayList<>();
    public int interstitialAdIndex = 0;
    public ArrayList<PathLabel> bannerAds = new ArrayList<>();
    public int bannerAdIndex = 0;
    public ArrayList<PathLabel> nativeAds = new ArrayList<>();
    public int nativeAdIndex = 0;

    public String albumName = "Magic Effect";
    public String profileName = "";
    public String lastImagePath = "";

    public ArrayList<PhotoItem> galleryImages = new ArrayList<>();
    public ArrayList<Category> backCategories = new ArrayList<>();
    public ArrayList<Category> profileCategories = new ArrayList<>();
    public ArrayList<Category> stickerCategories = new ArrayList<>();

    public Category frameSection = new Category();
    public Category shapeSection = new Category();
    public Category spiralSection = new Category();
    public Category wingSection = new Category();

    public int editMode;
    public String cacheName = "";

    public String shareText;
    public String shareUrl;
    public String shareTitle;
    public String filterDirName = "filter";
    public String backDirName = "back";
    public String profileDirName = "profile";
    public String stickerDirName = "sticker";
    public String frameDirName = "frame";
    public String shapeDirName = "shape";
    public String spiralDirName = "spiral";
    public String wingDirName = "wing";

    public AdSize adSize;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Joins with underscores and drops the type segment when it is empty: ("frame", "", 3) gives
     * "frame_3" and ("frame", "png", 3) gives "frame_png_3"; a null type throws
     * NullPointerException.
     */
    public String makeFileName(String name, String type, int index) {
        if (type.equals(""))
            return name + "_" + index;
        else
            return name + "_" + type + "_" + index;
    }

    public String getBackDir(Context context) {
        File folder = getCacheFile(context, backDirName);
        if (!folder.exists())
            folder.mkdirs();

        return folder.getAbsolutePath();
    }

    public final File getCacheFile(Context context, String folderName) {
        return new File(context.getCacheDir(), folderName);
    }

    /**
     * Creates the top folder under the cache directory but not the subfolder; the value "None"
     * selects the top folder itself, so ("frame", "None") gives <cache>/frame and ("frame",
     * "heart") gives <cache>/frame/heart.
     */
    public String getFilePath(Context context, String folderName, String subFolder) {
        File folder = getCacheFile(context, folderName);
        if (!folder.exists())
            folder.mkdirs();

        if (subFolder.equals("None"))
            return folder.getAbsolutePath();
        else
            folder = new File(folder, subFolder);

        return folder.getAbsolutePath();
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "hELLO" becomes "Hello"; an
     * empty string throws StringIndexOutOfBoundsException.
     */
    public String capitalize(String text) {
        return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
    }

    public String getFilterDir(Context context) {
        ContextWrapper wrapper = new ContextWrapper(context);
        // Context.getDir returns a private folder in the app's data area and creates it if needed,
        // unlike the other helpers, which work under the cache directory.
        File directory = wrapper.getDir(filterDirName, Context.MODE_PRIVATE);
        if (!directory.exists())
            directory.mkdirs();
        return directory.getAbsolutePath();
    }

    public String stripExtension(String url) {
        // Keeps only the part after the last slash, or the whole string when there is none; the
        // replacements remove these extensions anywhere in the name, so "a/b/heart.png" gives
        // "heart".
        url = url.substring(url.lastIndexOf("/") + 1);
        return url.replace(".zip", "").replace(".jpg", "").replace(".png", "")
                .replace(".webp", "");
    }

    public String getOutputPath(boolean folderOnly) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);

        if (!file.exists()) file.mkdirs();

        if (folderOnly)
            return file.getAbsolutePath();

        // Integer division turns milliseconds into whole seconds, so two calls within the same
        // second return the same path.
        Long seconds = System.currentTimeMillis()/1000;
        String path = file.getAbsolutePath() + File.separator + fileNamePrefix + seconds + ".png";
        return path;
    }

    public String getStickerDir(Context context) {
        File directory = getCacheFile(context, stickerDirName);

        if (!directory.exists())
            directory.mkdirs();

        return directory.getAbsolutePath();
    }

    /**
     * Plain concatenation with the platform separator: ("a", "b") gives "a/b", and a parent that
     * already ends in a separator yields a doubled one.
     */
    public String joinPath(String parent, String child) {
        return parent + File.separator + child;
    }
}
