package app.listeners;

import com.selnedex.glittereffect.a.DEActivity;

import app.capture.AssetDownloadTask;

import java.util.Objects;

/**
 * Dialog callback for the DE screen that applies the effect only when the user confirms.
 */
public final class DEConfirmListener
        implements AssetDownloadTask.AssetCallback
{

    public final DEActivity activity;

    @Override
    public final void onProgress(boolean confirmed, int progress)
    {
        Objects.requireNonNull(activity);
        // A false flag leaves the image unchanged; the int argument is ignored.
        if (confirmed)
        {
            activity.applyEffect();
        }
    }

    public DEConfirmListener(DEActivity deActivity)
    {
        activity = deActivity;
    }
}
