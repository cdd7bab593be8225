package app.editor;

import a.c.a.g_2;
import a.c.a.i_2;
import a.c.a.j_2;
import a.c.a.n.n;
import a.c.a.n.o;
import a.c.a.n.v.k;
import a.c.a.n.x.c.l;
import a.c.a.r.f_2;

import android.content.Context;

/**
 * Overrides cast results back to ImageBuilder so chained calls keep the builder type and its
 * overrides.
 */
public class ImageBuilder<TranscodeType> extends i_2<TranscodeType> implements Cloneable {

    public ImageBuilder(a.c.a.c_2 host, j_2 manager, Class<TranscodeType> cls, Context context) {
        super(host, manager, cls, context);
    }

    @Override
    public i_2 F(Integer num) {
        return (ImageBuilder<TranscodeType>) super.F(num);
    }

    /**
     * G and H both route through I() instead of their superclass versions, so object and string
     * models take the same path.
     */
    @Override
    public i_2 G(Object obj) {
        return (ImageBuilder<TranscodeType>) I(obj);
    }

    @Override
    public i_2 H(String str) {
        return (ImageBuilder<TranscodeType>) I(str);
    }

    @Override
    public ImageBuilder<TranscodeType> c_5() {
        return (ImageBuilder) super.c_5();
    }

    @Override
    public ImageBuilder<TranscodeType> E(f_2<TranscodeType> listener) {
        return (ImageBuilder) super.E(listener);
    }

    /**
     * a() is sent to super.y_3 rather than super.a, so options given through the a_2 method follow
     * the same path as y_3().
     */
    @Override
    public a.c.a.r.a_2 a(a.c.a.r.a_2 other) {
        return (ImageBuilder) super.y_3(other);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to c_5(), so clone() and c_5() always agree.
        return c_5();
    }

    @Override
    public a.c.a.r.a_2 d(Class cls) {
        return (ImageBuilder<TranscodeType>) super.d(cls);
    }

    @Override
    public a.c.a.r.a_2 e(k value) {
        return (ImageBuilder<TranscodeType>) super.e(value);
    }

    @Override
    public a.c.a.r.a_2 f(l value) {
        return (ImageBuilder<TranscodeType>) super.f(value);
    }

    @Override
    public a.c.a.r.a_2 h() {
        // Sets t directly and returns this same instance without calling the superclass.
        this.t = true;
        return this;
    }

    @Override
    public a.c.a.r.a_2 j() {
        return (ImageBuilder<TranscodeType>) super.j();
    }

    @Override
    public a.c.a.r.a_2 k() {
        return (ImageBuilder<TranscodeType>) super.k();
    }

    @Override
    public a.c.a.r.a_2 l() {
        return (ImageBuilder<TranscodeType>) super.l();
    }

    @Override
    public a.c.a.r.a_2 n(int width, int height) {
        return (ImageBuilder<TranscodeType>) super.n(width, height);
    }

    @Override
    public a.c.a.r.a_2 p(g_2 value) {
        return (ImageBuilder<TranscodeType>) super.p(value);
    }

    @Override
    public a.c.a.r.a_2 r(o option, Object value) {
        return (ImageBuilder<TranscodeType>) super.r(option, value);
    }

    @Override
    public a.c.a.r.a_2 s(n value) {
        return (ImageBuilder<TranscodeType>) super.s(value);
    }

    @Override
    public a.c.a.r.a_2 t(boolean flag) {
        return (ImageBuilder<TranscodeType>) super.t(flag);
    }

    @Override
    public a.c.a.r.a_2 w(boolean flag) {
        return (ImageBuilder<TranscodeType>) super.w(flag);
    }

    @Override
    public i_2 x(f_2 listener) {
        return (ImageBuilder<TranscodeType>) super.x(listener);
    }

    @Override
    public i_2 y_3(a.c.a.r.a_2 other) {
        return (ImageBuilder<TranscodeType>) super.y_3(other);
    }
}
