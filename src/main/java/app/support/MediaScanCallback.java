package app.support;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Shared stateless listener; this one instance serves every scan request.
     */
    public static final MediaScanCallback instance = new MediaScanCallback();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Nothing to do once the scan has finished.
    }
}
