package app.capture;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Holds no state, so one shared instance serves every scan.
     */
    public static final MediaScanListener instance = new MediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Nothing to do once the scan has finished.
    }
}
