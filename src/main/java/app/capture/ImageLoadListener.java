/*
 * Glide request listener that dismisses the given LoaderDialog when a load ends, whether it
 * succeeded or failed; both callbacks return false, so Glide still does its usual handling of the
 * target, such as setting the resource or the error placeholder.
 */
package app.capture;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.dialog.LoaderDialog;

public class ImageLoadListener implements RequestListener {

    public final LoaderDialog loaderDialog;

    public ImageLoadListener(ImageLoader imageLoader, LoaderDialog loaderDialog) {
        this.loaderDialog = loaderDialog;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.loaderDialog.dismissDialog();
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        this.loaderDialog.dismissDialog();
        return false;
    }
}
