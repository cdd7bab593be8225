package app.capture;

import a.d.b.b.g.f.pj;
import a.d.d.d0.c_2;

import android.content.Context;

import app.editor.AppConfig;

public class RemoteConfigLoader {

    public ConfigCallback listener;
    public AppConfig settings;
    public Context context;

    /**
     * Starts the fetch at once. Results arrive later through RemoteConfigListener.
     */
    public RemoteConfigLoader(Context context, ConfigCallback callback) {
        this.settings = AppConfig.getInstance();
        this.context = context;
        this.listener = callback;
        a.d.d.i_2 base = a.d.d.i_2.c();
        base.a();
        a.d.d.d0.j_2 object = base.d_4.a(a.d.d.d0.p.class).c();
        a.d.d.d0.o.b_2 settingsBuilder = new a.d.d.d0.o.b_2();
        settingsBuilder.a_5 = 60L;
        a.d.d.d0.o configSettings = new a.d.d.d0.o(settingsBuilder, null);
        pj.c(object.b, new a.d.d.d0.a_2(object, configSettings));
        a.d.d.d0.q.l configCache = object.f;
        // The stored interval is used when present, otherwise the library default.
        long fetchInterval = configCache.g.a.getLong("minimum_fetch_interval_in_seconds", a.d.d.d0.q.l.i);
        // Fetch failures are only printed with a stack trace.
        configCache.e.b().l(configCache.c, new a.d.d.d0.q.d_2(configCache, fetchInterval)).s(a.d.d.d0.b_2.a_5).t(object.b, new c_2(object)).c(new RemoteConfigListener(this, object)).e(Throwable::printStackTrace);
    }

    public interface ConfigCallback {}
}
