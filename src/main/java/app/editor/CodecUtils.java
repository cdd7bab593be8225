/*
 * Static helpers: decodeBase64 turns Base64 text into bytes, and buildPath concatenates a base, a
 * folder and a trailing separator.
 */
package app.editor;

import android.util.Base64;

import java.io.File;
import java.security.SecureRandom;

public class CodecUtils {
    public final static int defaultIndex = 0;

    static {
        new SecureRandom();
    }

    /**
     * Convert base64 text to byte array
     */
    public static byte[] decodeBase64(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    /**
     * No separator is inserted between base and folder, so ("/data/", "img") gives "/data/img/".
     */
    public static String buildPath(String base, String folder) {
        return new StringBuilder().append(base).append(folder)
                .append(File.separator).toString();
    }
}
