/*
 * Lazily created shared helper that asks Glide to load an image path as a drawable into an
 * ImageView, with the request tied to the given Context.
 */
package app.capture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(Context context, String imagePath, ImageView view) {
        Glide.with(context).asDrawable().load(imagePath).into(view);
    }
}
