/*
 * Holds one MediaActivity for a MediaLoadTask, and the class declares no methods of its own
 * besides its constructor.
 */
package app.listeners;

import com.selnedex.glittereffect.a.MediaActivity;

import app.capture.MediaLoadTask;

/**
 * Media load callback bound to one media screen instance.
 */
public final class MediaLoadCallback implements MediaLoadTask.MediaCallback {

    public final MediaActivity activity;

    public MediaLoadCallback(MediaActivity mediaActivity) {
        this.activity = mediaActivity;
    }
}
