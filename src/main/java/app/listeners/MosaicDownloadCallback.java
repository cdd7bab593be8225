/*
 * FileDownloadTask callback for MosaicActivity. It sends progress to loadingIndicator through
 * MosaicProgressRunnable and, on completion, closes the indicator and calls loadSticker.
 */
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

    /**
     * The screen whose indicator and loadSticker this callback drives; it is set once, in the
     * constructor.
     */
    public final MosaicActivity activity;

    @Override
    public final void onProgress(boolean done, int progress)
    {
        // done means the download has finished, and a progress of -1 that it failed.
        if (done)
        {
            // The indicator is closed before the image load starts.
            activity.loadingIndicator.dismiss();
            if (progress < 0) return; // the download failed
            // Reached only when done is true and progress is zero or more.
            activity.loadSticker();
            return;
        } else
        {
            // Progress updates must reach the indicator on the UI thread.
            activity.runOnUiThread(new MosaicProgressRunnable(activity, progress));
            return;
        }
    }

    public MosaicDownloadCallback(MosaicActivity mosaicActivity)
    {
        activity = mosaicActivity;
    }
}
