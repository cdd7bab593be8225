/*
 * Keeps the MediaActivity it was built with and serves as PhotoBadgeAdapter's badge listener for
 * that screen.
 */
package app.listeners;

import app.media.adapter.PhotoBadgeAdapter;

import com.selnedex.glittereffect.a.MediaActivity;

public final class MediaSelectionListener implements PhotoBadgeAdapter.PhotoBadgeListener {

    public final MediaActivity activity;

    public MediaSelectionListener(MediaActivity mediaActivity) {
        this.activity = mediaActivity;
    }
}
