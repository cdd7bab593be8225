package app.listeners;

import com.selnedex.glittereffect.a.MosaicActivity;

import app.capture.AssetDownloadTask;

import java.util.Objects;

/**
 * Dialog callback for the mosaic screen that applies the effect only when the user confirms.
 */
public final class MosaicConfirmListener
        implements AssetDownloadTask.AssetCallback
{

    public final MosaicActivity activity;

    @Override
    public final void onProgress(boolean confirmed, int progress)
    {
        Objects.requireNonNull(activity);
        // A false flag leaves the image unchanged; the int argument is ignored.
        if (confirmed)
        {
            activity.applyFilter();
        }
    }

    public MosaicConfirmListener(MosaicActivity mosaicActivity)
    {
        activity = mosaicActivity;
    }
}
