package app.support;

import a.d.b.b.k.g_2;

import java.io.UnsupportedEncodingException;

public final class BytesToStringCallback implements g_2 {

    public final AdConfigLoader delegate;

    public BytesToStringCallback(AdConfigLoader delegate) {
        this.delegate = delegate;
    }

    /**
     * Decodes the downloaded bytes as UTF-8 and passes the text to parseConfig.
     */
    @Override
    public final void a(Object obj) {
        try {
            this.delegate.parseConfig(new String((byte[]) obj, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
