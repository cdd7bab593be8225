/*
 * Wraps a MediaListFragment so that a thumbnail adapter can be given a ThumbnailListener that
 * keeps a reference back to that fragment.
 */
package app.main.listeners;

import app.media.adapter.ThumbnailAdapter;

/**
 * Holds the list fragment for thumbnail callbacks; declares no methods itself.
 */
public final class MediaListFragmentHolder implements ThumbnailAdapter.ThumbnailListener {
    public final MediaListFragment fragment;

    public MediaListFragmentHolder(MediaListFragment mediaListFragment) {
        this.fragment = mediaListFragment;
    }
}
