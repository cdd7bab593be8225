/*
 * Static one-line helpers that screens call instead of writing the code inline. They cover string
 * and StringBuilder building, file checks, path joins passed on to AppConfig, adding tabs, scaling
 * design sizes and starting a screen after logging it. startPath and finishPath are used as a
 * pair: the first wraps a directory path in a builder, and the second appends name, number and
 * extension and returns the string. For example, finishPath(startPath("dir/"), "img", "3", ".png")
 * gives "dir/img3.png".
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import com.selnedex.glittereffect.BaseApplication;

import app.editor.AppConfig;
import app.model.Category;

import java.io.File;
import java.util.ArrayList;

/**
 * Small static helpers shared by the screens: string building, paths, the tab list and opening a
 * screen.
 */
public class FileUtils {

    /**
     * Plain string concatenation, so a null value appears in the result as the text "null".
     */
    public static String concat(String text, Object value) {
        return text + value;
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * Adds one tab to the list; type is the code its EffectFragment receives as "type".
     */
    public static void addCategory(String name, int type, ArrayList<Category> list) {
        list.add(new Category(name, type));
    }

    public static String joinPath(String parent, String child) {
        return AppConfig.getInstance().joinPath(parent, child);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Logs the label as a click event, then starts the screen.
     */
    public static void openActivity(String label, Activity from, Class<?> to) {
        BaseApplication.logClickEvent(label);
        // The click is logged before the screen starts, so it is recorded even if startActivity
        // throws.
        from.startActivity(new Intent(from, to));
    }

    /**
     * value * part / whole, plus offset: a size given on the 720/1280 design scaled to the screen.
     */
    public static int scaleValue(int value, int part, int whole, int offset) {
        // The product is taken before the integer division, which truncates: 100 * 1080 / 720 =
        // 150, but 7 * 1080 / 720 = 7560 / 720 = 10, not 10.5.
        return value * part / whole + offset;
    }

    public static StringBuilder startPath(String path) {
        return newStringBuilder(path);
    }

    public static String finishPath(StringBuilder path, String name, String number, String extension) {
        return path.append(name).append(number).append(extension).toString();
    }
}
