/*
 * Links a MediaActivity to the MediaSessionListener type; it declares no methods, so it only
 * carries the activity reference.
 */
package app.listeners;

import app.main.listeners.MediaListFragment.MediaSessionListener;

import com.selnedex.glittereffect.a.MediaActivity;

public final class MediaActivityHolder implements MediaSessionListener {
    public final MediaActivity activity;

    public MediaActivityHolder(MediaActivity activity) {
        this.activity = activity;
    }

}
