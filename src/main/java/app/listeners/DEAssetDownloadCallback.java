/*
 * Holds the DEActivity given at construction and reacts to AssetDownloadTask callbacks on it.
 */
package app.listeners;

import com.selnedex.glittereffect.a.DEActivity;

import app.capture.AssetDownloadTask;

import java.util.Objects;

/**
 * Asset download callback for the DE screen that applies the effect once every file is present.
 */
public final class DEAssetDownloadCallback
        implements AssetDownloadTask.AssetCallback
{

    public final DEActivity activity;

    @Override
    public final void onProgress(boolean done, int progress)
    {
        // This check comes before the flag test, so a null activity throws even on an unfinished
        // update.
        Objects.requireNonNull(activity);
        // A false flag leaves the image unchanged; the int argument is ignored.
        if (done)
        {
            activity.applyEffect();
        }
    }

    public DEAssetDownloadCallback(DEActivity deActivity)
    {
        activity = deActivity;
    }
}
