/*
 * Decodes the downloaded config bytes as UTF-8 and passes the text to the loader's parseConfig.
 * FirebaseStorageInitializer registers it to run on the main thread.
 */
package app.support;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.UnsupportedEncodingException;

public final class BytesToStringCallback implements OnSuccessListener {

    public final AdConfigLoader loader;

    public BytesToStringCallback(AdConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Object bytes) {
        try {
            this.loader.parseConfig(new String((byte[]) bytes, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
