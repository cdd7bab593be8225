/*
 * AssetDownloadTask callback for MosaicActivity whose only effect is a call to applyFilter when
 * the task reports done.
 */
package app.listeners;

import com.selnedex.glittereffect.a.MosaicActivity;

import app.capture.AssetDownloadTask;

import java.util.Objects;

/**
 * Asset download callback for the mosaic screen that applies the filter once every file is present.
 */
public final class MosaicAssetDownloadCallback
        implements AssetDownloadTask.AssetCallback
{

    public final MosaicActivity activity;

    @Override
    public final void onProgress(boolean done, int progress)
    {
        // Throws a NullPointerException if no activity was given, before the flag is checked.
        Objects.requireNonNull(activity);
        // A false flag leaves the image unchanged; the int argument is ignored.
        if (done)
        {
            activity.applyFilter();
        }
    }

    public MosaicAssetDownloadCallback(MosaicActivity mosaicActivity)
    {
        activity = mosaicActivity;
    }
}
