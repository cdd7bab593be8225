package app.support;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.UnsupportedEncodingException;

public final class BytesToStringCallback implements OnSuccessListener {

    public final AdConfigLoader delegate;

    public BytesToStringCallback(AdConfigLoader delegate) {
        this.delegate = delegate;
    }

    /**
     * Decodes the downloaded bytes as UTF-8 and passes the text to parseConfig.
     */
    @Override
    public final void onSuccess(Object obj) {
        try {
            this.delegate.parseConfig(new String((byte[]) obj, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
