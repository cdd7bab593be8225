/*
 * MosaicDownloadCallback creates one of these for each in-progress report, and run writes the
 * stored value to MosaicActivity's loadingIndicator.
 */
package app.listeners;

import com.selnedex.glittereffect.a.MosaicActivity;

/**
 * Carries one progress value to the mosaic loading indicator when posted to the UI thread.
 */
public final class MosaicProgressRunnable
        implements Runnable
{

    public final MosaicActivity activity;
    /**
     * Fixed at construction, so each update needs a new instance.
     */
    public final int progress;

    @Override
    public final void run()
    {
        // The value is passed as it is, with no range check made here.
        activity.loadingIndicator.setProgress(progress);
    }

    public MosaicProgressRunnable(MosaicActivity mosaicActivity, int value)
    {
        activity = mosaicActivity;
        progress = value;
    }
}
