/*
 * Forwards a tap on a media row to the adapter's MediaListener as onItemSelected. It passes the
 * adapter's mode together with this row's position, and the listener decides what the pick means.
 */
package app.media.adapter;

import android.view.View;

public final class SelectClickListener implements  View.OnClickListener
{

  public final MediaAdapter.MediaViewHolder holder;
  public final int position;
  @Override
  public final void onClick(View v)
  {
    final int pos = this.position;
    MediaAdapter adapter = this.holder.adapter;
    adapter.listener.onItemSelected(adapter.mode, pos);

  }

  public SelectClickListener(MediaAdapter.MediaViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }
}
