/*
 * Builds a photo grid page for one folder. onCreateView filters the shared gallery list by the
 * folder key from the arguments into photos, then hands that list to a thumbnail adapter whose
 * callbacks reach back to this fragment through a MediaListFragmentHolder.
 */
package app.main.listeners;

import app.media.adapter.ThumbnailAdapter;
import app.model.PhotoItem;
import app.support.ScaledTextFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One page of the photo picker: the photos of the folder named by the "name" argument (the
 * folder's path, or "All" for every photo), from the list MediaLoadTask stored in
 * settings.galleryImages, as a grid of four square thumbnails per row.
 */
public class MediaListFragment extends ScaledTextFragment {

    public MediaSessionListener sessionListener;
    public ArrayList<PhotoItem> photos = new ArrayList<>();
    public ThumbnailAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be set and hold a "name" entry; without arguments this line throws.
        String key = getArguments().getString("name");
        // Cleared first so that a rebuilt view does not add the same photos twice.
        photos.clear();
        for (PhotoItem item : settings.galleryImages) {
            // A null key matches nothing, since "All".equals is null-safe and
            // item.key.equals(null) is false; item.key itself must not be null.
            if ("All".equals(key) || item.key.equals(key)) {
                photos.add(item);
            }
        }
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Four columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        adapter = new ThumbnailAdapter(getActivity(), photos, new MediaListFragmentHolder(this));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * The picker screen that receives the taps which add a photo to its selection.
     */
    public interface MediaSessionListener {
    }
}
