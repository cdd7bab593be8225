/*
 * Lists device images from MediaStore on a background thread, building one item per image and one
 * folder entry per image. The folder entries are reduced through a HashSet and headed by an "All"
 * entry. onPostExecute then fills MediaActivity: one tab per folder entry, the gallery list, the
 * selection limit for the edit mode, and the done button. The callback must be an
 * app.listeners.MediaLoadCallback, because onPostExecute casts it to reach the activity.
 */
package app.capture;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import app.listeners.MediaActivityHolder;
import app.listeners.MediaProceedClickListener;
import app.main.listeners.MediaListFragment;
import app.model.PhotoItem;
import app.support.PagerFragmentAdapter;

import com.selnedex.glittereffect.a.MediaActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MediaLoadTask extends AsyncTask {

    public ArrayList<PhotoItem> images;
    public ArrayList<PhotoItem> folders;
    public MediaCallback callback;
    public Context context;

    public MediaLoadTask(Context context, MediaCallback callback) {
        images = new ArrayList<>();
        folders = new ArrayList<>();
        this.context = context;
        this.callback = callback;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    public Object doInBackground(Object[] params) {
        Cursor cursor = null;
        try {
            images.clear();
            folders.clear();
            // Newest first, so images.get(0) later is the most recently modified image.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_modified DESC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Throws when the _data column is absent; the catch below then ends the
                        // scan with whatever has been collected so far.
                        int imagePathIndex = cursor.getColumnIndexOrThrow("_data");
                        String path = cursor.getString(imagePathIndex);
                        // Rows without a path are skipped.
                        // GIFs are excluded by suffix, matching only all-lowercase or
                        // all-uppercase endings.
                        if (path != null && !path.endsWith("gif")) {
                            if (!path.endsWith("GIF")) {
                                File file = new File(path);
                                if (file.exists()) {
                                    // Zero-byte files are skipped as well as missing ones.
                                    if (file.length() > 0) {
                                        PhotoItem thumbItem = new PhotoItem();
                                        thumbItem.path = path;
                                        // Both items get the same parent path as key, which ties
                                        // each image to its folder entry.
                                        thumbItem.key = file.getParentFile().getAbsolutePath();
                                        images.add(thumbItem);
                                        PhotoItem folderItem = new PhotoItem();
                                        folderItem.groupName = file.getParentFile().getName();
                                        folderItem.key = file.getParentFile().getAbsolutePath();
                                        folderItem.path = path;
                                        folders.add(folderItem);
                                    }
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
            // images.get(0) is safe here because each accepted row adds to folders and images
            // together.
            if (folders.size() > 0) {
                Set<PhotoItem> hashSet = new HashSet<>(folders);
                // Duplicates collapse only as far as PhotoItem's equals and hashCode treat them as
                // equal. The HashSet also drops the date order, so the folders after "All" come in
                // no fixed order.
                folders = new ArrayList(hashSet);
                PhotoItem allItem = new PhotoItem();
                allItem.groupName = "All";
                allItem.key = "All";
                allItem.path = images.get(0).path;
                folders.add(0, allItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed also when a row throws.
            if (cursor != null) cursor.close();
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The cast throws ClassCastException if the callback is any other MediaCallback.
        MediaActivity activity = ((app.listeners.MediaLoadCallback) callback).activity;
        activity.loader.dismissDialog();
        activity.selectedPhotos = folders;
        activity.config.galleryImages = images;
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(activity.getSupportFragmentManager());
        for (int i = 0; i < activity.selectedPhotos.size(); i++) {
            Bundle bundle = new Bundle();
            // Each tab's fragment receives its folder key, or "All" for the first tab, under
            // "name".
            bundle.putString("name", activity.selectedPhotos.get(i).key);
            MediaListFragment fragment = new MediaListFragment();
            fragment.sessionListener = new MediaActivityHolder(activity);
            fragment.setArguments(bundle);
            String title = activity.selectedPhotos.get(i).groupName;
            adapter.fragments.add(fragment);
            adapter.titles.add(title);
        }
        activity.binding.viewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every tab's fragment alive.
        activity.binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        activity.binding.tabLayout.setupWithViewPager(activity.binding.viewPager);
        activity.styleTabs(activity.binding.tabLayout);
        // Only editMode 1 and 15 set a selection limit and show the selection bar. Other values
        // leave both unchanged.
        if (activity.config.editMode == 1) {
            activity.maxSelection = 9;
            activity.setupSelectionBar();
        } else if (activity.config.editMode == 15) {
            activity.maxSelection = 60;
            activity.setupSelectionBar();
        }
        activity.binding.done.setVisibility(View.VISIBLE);
        activity.binding.done.setOnClickListener(new MediaProceedClickListener(activity));
    }

    public interface MediaCallback {}
}
