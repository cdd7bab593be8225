/*
 * FileDownloadTask callback for ProfileActivity. Values still in flight go to loadingIndicator
 * through ProfileProgressRunnable, and completion closes the indicator and, if the download did
 * not fail, calls loadSticker.
 */
package app.listeners;

import app.capture.FileDownloadTask.DownloadCallback;

import com.selnedex.glittereffect.a.ProfileActivity;

public final class ProfileDownloadCallback implements DownloadCallback {
    public final ProfileActivity activity;

    public ProfileDownloadCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * When done, it hides the loading indicator and then loads the selected image. Otherwise it
     * posts the progress to the UI thread.
     */
    @Override
    public final void onProgress(boolean done, int progress) {
        if (done) {
            // Hidden before the failure check, so the indicator closes on success and failure
            // alike.
            activity.loadingIndicator.dismiss();
            if (progress < 0) return; // the download failed
            activity.loadSticker();
        } else {
            activity.runOnUiThread(new ProfileProgressRunnable(activity, progress));
        }
    }
}
