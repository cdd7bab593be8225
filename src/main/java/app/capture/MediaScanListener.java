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
        // Only reads the save task's flag; nothing else happens on completion.
        int flag;
        flag = ScreenshotSaveTask.DEFAULT_FLAG;
    }
}
