package app.listeners;

import com.selnedex.glittereffect.a.MosaicActivity;

import app.capture.FileDownloadTask;

/**
 * Download callback for the mosaic screen: reports progress, then loads the chosen image once
 * done.
 */
public final class MosaicDownloadCallback
        implements FileDownloadTask.DownloadCallback
{

    public final MosaicActivity activity;

    @Override
    public final void onProgress(boolean flag, int i)
    {
        MosaicActivity mosaicactivity = activity;
        int j = MosaicActivity.NONE;
        // A true flag means the download has finished, and a value of -1 that it failed.
        if (flag)
        {
            // The indicator is closed before the image load starts.
            mosaicactivity.loadingIndicator.dismiss();
            if (i < 0) return; // the download failed
            mosaicactivity.loadSticker();
            return;
        } else
        {
            // Progress updates must reach the indicator on the UI thread.
            mosaicactivity.runOnUiThread(new MosaicProgressRunnable(mosaicactivity, i));
            return;
        }
    }

    public MosaicDownloadCallback(MosaicActivity mosaicactivity)
    {
        activity = mosaicactivity;
    }
}
