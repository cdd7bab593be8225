package app.listeners;

import com.selnedex.glittereffect.a.DEActivity;

import app.capture.AssetDownloadTask;

import java.util.Objects;

/**
 * Dialog callback for the DE screen that applies the effect only when the user confirms.
 */
public final class DEActivityToggleListener
        implements AssetDownloadTask.AssetCallback
{

    public final DEActivity activity;

    @Override
    public final void onProgress(boolean flag, int i)
    {
        DEActivity dearactivity = activity;
        int j = DEActivity.defaultIndex;
        Objects.requireNonNull(dearactivity);
        // A false flag leaves the image unchanged; the int argument is ignored.
        if (flag)
        {
            dearactivity.applyEffect();
        }
    }

    public DEActivityToggleListener(DEActivity dearactivity)
    {
        activity = dearactivity;
    }
}
