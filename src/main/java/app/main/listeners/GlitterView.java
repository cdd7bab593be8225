/*
 * Contract for the glitter editing view that the fragment's listeners drive: loading an image,
 * slider values, blend mode, backgrounds, stickers, presets, borders and clearing glitter.
 */
package app.main.listeners;

import android.graphics.Bitmap;
import android.graphics.PorterDuffXfermode;

import app.model.Category;
import app.model.NamedItem;

public interface GlitterView {
    void clearGlitter();

    void loadImage(String path);

    void setGlitterSize(int progress);

    void setGlitter(Category category);

    void setBlur(int progress);

    void addTextSticker(Bitmap bitmap);

    void setLayerOpacity(int progress);

    void setEraserSize(int progress);

    void setFilterOpacity(int progress);

    void setXfermode(PorterDuffXfermode xfermode);

    /**
     * Listeners here pass either the fixed name "None" or a picked string beginning with "http".
     */
    void showBackground(String name);

    void showSticker(String name);

    void showPreset(NamedItem preset);

    void showBorder(String url);
}
