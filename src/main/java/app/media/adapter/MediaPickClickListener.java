/*
 * Handles a tap on a thumbnail in the media list. It reaches the hosting MediaListFragment through
 * the adapter's listener and passes the photo path at this position. Mode 0 goes to cropping;
 * modes 4, 11 to 14 and 21 go to removal; mode 7 goes to the profile screen; modes 24 and 16
 * return the path. Any other mode appends the path to MediaActivity.selectedPaths, capped at
 * maxSelection, and refreshes the selection strip and its label.
 */
package app.media.adapter;

import app.listeners.MediaActivityHolder;
import app.listeners.MediaSelectionListener;
import app.main.listeners.MediaListFragmentHolder;
import app.main.listeners.MediaListFragment;

import android.content.Intent;
import android.view.View;

import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.MediaActivity;
import com.selnedex.glittereffect.a.ProfileActivity;
import com.selnedex.glittereffect.a.RemoveActivity;

/**
 * The tap action depends on host.settings.editMode. It can open a crop, remove or profile screen,
 * return the path as a result, or add the path to a multi-selection.
 */
public final class MediaPickClickListener implements View.OnClickListener
{

  public final ThumbnailAdapter.ThumbnailViewHolder holder;
  public final int position;

  @Override
  public final void onClick(View view) {

    int pos = this.position;
    ThumbnailAdapter adapter = this.holder.adapter;
    MediaListFragment host = ((MediaListFragmentHolder) adapter.listener).fragment;
    if (host.settings.editMode == 0)
    {
      Intent intent = new Intent(host.getActivity(), CropActivity.class);
      intent.putExtra("path", host.photos.get(pos).path);
      host.startActivity(intent);
    }
    else if(host.settings.editMode == 4 ||
      host.settings.editMode == 21 ||
      host.settings.editMode == 11 ||
      host.settings.editMode == 12 ||
      host.settings.editMode == 13 ||
      host.settings.editMode == 14)
    {
      Intent intent = new Intent(host.getActivity(), RemoveActivity.class);
      intent.putExtra("path", host.photos.get(pos).path);

      host.startActivity(intent);
    }
    else if(host.settings.editMode == 7)
    {
      Intent intent = new Intent(host.getActivity(), ProfileActivity.class);
      intent.putExtra("path", host.photos.get(pos).path);
      host.startActivity(intent);
    }
    else if (host.settings.editMode == 24)
    {
      // For 24 and 16, the result code equals the editMode value and the activity closes after
      // sending the path.
      Intent resultIntent = new Intent();
      resultIntent.putExtra("path", host.photos.get(pos).path);
      host.getActivity().setResult(24, resultIntent);
      host.getActivity().finish();
    }
    else if (host.settings.editMode == 16)
    {
      Intent resultIntent = new Intent();
      resultIntent.putExtra("path", host.photos.get(pos).path);
      host.getActivity().setResult(16, resultIntent);
      host.getActivity().finish();
    }
    else
    {
      MediaListFragment.MediaSessionListener listener = host.sessionListener;
      String path = host.photos.get(pos).path;
      MediaActivity activity = ((MediaActivityHolder)listener).activity;
      // The cap is checked before adding. With maxSelection 5 and five paths held, a sixth tap
      // only shows "Maximum 5 photos!". The same path is not checked for, so it can be added more
      // than once.
      if (activity.selectedPaths.size() >= activity.maxSelection)
      {
        activity.showToast(new StringBuilder().append("Maximum ").append(activity.maxSelection).append(" photos!").toString());
      }
      else
      {
        activity.selectedPaths.add(path);
        // The strip adapter is built on the first accepted pick and given selectedPaths. Later
        // picks notify it rather than building a new one.
        if(activity.photoAdapter == null)
        {
          activity.photoAdapter = new PhotoBadgeAdapter(activity, activity.selectedPaths, new MediaSelectionListener(activity));
          activity.binding.recyclerView.setAdapter(activity.photoAdapter);
        }
        else
        {
          activity.photoAdapter.notifyDataSetChanged();
          // Scrolls to the newest entry at the last index, for example index 2 when three paths
          // are held.
          activity.binding.recyclerView.smoothScrollToPosition(activity.selectedPaths.size() - 1);
        }
        // Gives text such as " Selected photos : 3    (Max: 5)".
        activity.binding.selectText.setText(new StringBuilder().append(" Selected photos : ").append(activity.selectedPaths.size()).append("    (Max: ").append(activity.maxSelection).append(")").toString());
      }
    }
  }

  public MediaPickClickListener(ThumbnailAdapter.ThumbnailViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }
}
