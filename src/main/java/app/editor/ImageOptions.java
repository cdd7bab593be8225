package app.editor;

import a.c.a.n.n;
import a.c.a.n.o;
import a.c.a.n.v.k;
import a.c.a.n.x.c.l;
import a.c.a.r.g_2;

/**
 * Every override delegates to the superclass and casts the result back to ImageOptions, so chained
 * calls keep this type; the cast throws ClassCastException if the superclass returns another type.
 */
public final class ImageOptions extends g_2 implements Cloneable {
    @Override
    public a.c.a.r.a_2 a(a.c.a.r.a_2 other) {
        return (ImageOptions) super.a(other);
    }

    @Override
    public a.c.a.r.a_2 b() {
        return (ImageOptions) super.b();
    }

    @Override
    public a.c.a.r.a_2 c_5() {
        return (ImageOptions) super.c_5();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone() goes through c_5() rather than Object.clone(), so both give the same result.
        return (ImageOptions) super.c_5();
    }

    @Override
    public a.c.a.r.a_2 d(Class cls) {
        return (ImageOptions) super.d(cls);
    }

    @Override
    public a.c.a.r.a_2 e(k value) {
        return (ImageOptions) super.e(value);
    }

    @Override
    public a.c.a.r.a_2 f(l value) {
        return (ImageOptions) super.f(value);
    }

    @Override
    public a.c.a.r.a_2 h() {
        // Sets t directly and returns this same instance without calling the superclass.
        this.t = true;
        return this;
    }

    @Override
    public a.c.a.r.a_2 j() {
        return (ImageOptions) super.j();
    }

    @Override
    public a.c.a.r.a_2 k() {
        return (ImageOptions) super.k();
    }

    @Override
    public a.c.a.r.a_2 l() {
        return (ImageOptions) super.l();
    }

    @Override
    public a.c.a.r.a_2 n(int width, int height) {
        return (ImageOptions) super.n(width, height);
    }

    @Override
    public a.c.a.r.a_2 p(a.c.a.g_2 value) {
        return (ImageOptions) super.p(value);
    }

    @Override
    public a.c.a.r.a_2 r(o option, Object value) {
        return (ImageOptions) super.r(option, value);
    }

    @Override
    public a.c.a.r.a_2 s(n value) {
        return (ImageOptions) super.s(value);
    }

    @Override
    public a.c.a.r.a_2 t(boolean flag) {
        return (ImageOptions) super.t(flag);
    }

    @Override
    public a.c.a.r.a_2 w(boolean flag) {
        return (ImageOptions) super.w(flag);
    }

    /**
     * Passes options to the superclass a() and returns the result typed as ImageOptions;
     * ImageManager uses this to wrap options that are not already ImageOptions.
     */
    public ImageOptions withOptions(a.c.a.r.a_2<?> options) {
        return (ImageOptions) super.a(options);
    }
}
