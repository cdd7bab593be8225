package app.editor;

import a.c.a.i_2;
import a.c.a.j_2;
import a.c.a.o.l;
import a.c.a.o.q;
import a.c.a.r.g_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageManager extends j_2 {
    public ImageManager(a.c.a.c_2 host, l lifecycle, q node, Context context) {
        super(host, lifecycle, node, context);
    }

    /**
     * Every builder made by this manager is an ImageBuilder, so later calls keep the subclass
     * overrides.
     */
    @Override
    public i_2 i(Class cls) {
        return new ImageBuilder(a_5, this, cls, b);
    }

    @Override
    public i_2 j() {
        // A Bitmap builder with the shared j_2.k_2 options applied through y_3.
        return (ImageBuilder<Bitmap>) i(Bitmap.class).y_3(j_2.k_2);
    }

    @Override
    public i_2 k() {
        return (ImageBuilder<Drawable>) super.k();
    }

    @Override
    public void o(g_2 options) {
        // Options of any other type are wrapped in a new ImageOptions, so super.o always receives
        // an ImageOptions.
        if (options instanceof ImageOptions) {
            super.o(options);
        } else {
            super.o(new ImageOptions().withOptions(options));
        }
    }

    public i_2 asDrawable() {
        return (ImageBuilder<Drawable>) i(Drawable.class);
    }
}
