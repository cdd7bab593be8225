package app.capture;

import a.c.a.n.v.r;

import android.graphics.drawable.Drawable;

import app.dialog.LoaderDialog;

/**
 * Listens for image load results and closes the loader dialog once a result arrives.
 */
public class ImageLoadListener implements a.c.a.r.f_2 {

    public final LoaderDialog target;

    /**
     * The ImageLoader argument is not stored; only the dialog is kept.
     */
    public ImageLoadListener(ImageLoader imageLoader, LoaderDialog target) {
        this.target = target;
    }

    @Override
    public boolean a(Object resource, Object model, a.c.a.r.k.h_2 target, a.c.a.n.a_2 dataSource, boolean isFirstResource) {
        final Drawable imgDrawable = (Drawable) resource;
        // The dialog is dismissed whatever the resource is, and both callbacks always return
        // false.
        this.target.dismissDialog();
        return false;
    }

    @Override
    public boolean b(r e, Object model, a.c.a.r.k.h_2 target, boolean isFirstResource) {
        return false;
    }
}
