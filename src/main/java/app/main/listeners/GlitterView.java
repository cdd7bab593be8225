package app.main.listeners;

import android.graphics.Bitmap;
import android.graphics.PorterDuffXfermode;

import app.model.Category;
import app.model.NamedItem;

/**
 * Effect surface the listeners drive; most seekbar listeners pass progress unchanged, so
 * implementations own any range checks.
 */
public interface GlitterView {
    void clearGlitter();

    void loadImage(String str);

    void setBrightness(int i);

    void setGlitter(Category category);

    void setOpacity(int i);

    void setPreview(Bitmap bitmap);

    void setSize(int i);

    void setSpeed(int i);

    void setTint(int i);

    void setXfermode(PorterDuffXfermode porterDuffXfermode);

    void showLink(String str);

    void showMessage(String str);

    void showPreset(NamedItem namedItem);

    void showWarning(String str);
}
