package app.capture;

import android.graphics.Bitmap;

public class CallbackHolder {

    public static CallbackHolder instance;

    /**
     * Receives the segmentation result: success, then the foreground and the original bitmap.
     */
    public interface ResultCallback {
        void onResult(boolean success, Bitmap foreground, Bitmap original);
    }
}
