/*
 * Handles the remove tap on a selected-photo badge. Through the adapter's MediaSelectionListener
 * it reaches MediaActivity, drops the entry at this position from selectedPaths, rebinds the strip
 * and rewrites the count label.
 */
package app.media.adapter;

import app.listeners.MediaSelectionListener;

import android.view.View;

import com.selnedex.glittereffect.a.MediaActivity;

public final class RemoveClickListener implements View.OnClickListener
{

  public final PhotoBadgeAdapter.PhotoBadgeViewHolder holder;
  public final int position;

  @Override
  public final void onClick(View view) {

    int pos = this.position;
    MediaActivity activity = ((MediaSelectionListener) this.holder.adapter.listener).activity;
    // remove(int) removes by index, not by value.
    activity.selectedPaths.remove(pos);
    activity.photoAdapter.notifyDataSetChanged();
    activity.binding.selectText.setText(new StringBuilder().append(" Selected photos : ").append(activity.selectedPaths.size()).append("    (Max: ").append(activity.maxSelection).append(")").toString());

  }

  public RemoveClickListener(PhotoBadgeAdapter.PhotoBadgeViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }
}
