/*
 * Glide request manager whose as() creates ImageBuilder instances; asBitmap, asGif and asDrawable
 * all get their builder from as(), which is why their results can be cast to ImageBuilder. It also
 * makes sure the request options it stores are always ImageOptions.
 */
package app.editor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageManager extends RequestManager {
    public ImageManager(Glide host, Lifecycle lifecycle, RequestManagerTreeNode node, Context context) {
        super(host, lifecycle, node, context);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        // Uses the glide and context fields inherited from RequestManager and passes this manager
        // as the owner.
        return new ImageBuilder(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        // A Bitmap builder with the shared Bitmap decode options.
        return (ImageBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public RequestBuilder asGif() {
        // The superclass builds the GIF builder through as(), so the cast to ImageBuilder holds.
        return (ImageBuilder<GifDrawable>) super.asGif();
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options of any other type are wrapped in a new ImageOptions, so the superclass always receives
        // an ImageOptions.
        if (options instanceof ImageOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageOptions().withOptions(options));
        }
    }

    public RequestBuilder asDrawable() {
        return (ImageBuilder<Drawable>) as(Drawable.class);
    }
}
