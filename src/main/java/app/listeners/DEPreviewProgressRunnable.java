/*
 * DEPreviewDownloadCallback builds one of these for each progress step and posts it with
 * runOnUiThread, so the dialog update runs on the UI thread.
 */
package app.listeners;

import com.selnedex.glittereffect.a.DEActivity;

/**
 * Carries one progress value to the DE progress dialog when run.
 */
public final class DEPreviewProgressRunnable
        implements Runnable
{

    public final DEActivity activity;
    /**
     * Fixed at construction, so each update needs a new instance.
     */
    public final int progress;

    @Override
    public final void run()
    {
        activity.progressDialog.setProgress(progress);
    }

    public DEPreviewProgressRunnable(DEActivity deActivity, int value)
    {
        activity = deActivity;
        progress = value;
    }
}
