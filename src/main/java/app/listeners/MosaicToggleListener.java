package app.listeners;

import com.selnedex.glittereffect.a.MosaicActivity;

import app.capture.AssetDownloadTask;

import java.util.Objects;

/**
 * Dialog callback for the mosaic screen that applies the effect only when the user confirms.
 */
public final class MosaicToggleListener
        implements AssetDownloadTask.AssetCallback
{

    public final MosaicActivity activity;

    @Override
    public final void onProgress(boolean flag, int i)
    {
        MosaicActivity mosaicactivity = activity;
        int j = MosaicActivity.NONE;
        Objects.requireNonNull(mosaicactivity);
        // A false flag leaves the image unchanged; the int argument is ignored.
        if (flag)
        {
            mosaicactivity.applyFilter();
        }
    }

    public MosaicToggleListener(MosaicActivity mosaicactivity)
    {
        activity = mosaicactivity;
    }
}
