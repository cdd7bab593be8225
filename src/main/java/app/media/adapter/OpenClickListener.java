/*
 * Passes a click to the photo grid adapter's listener as an item action, with the row position
 * fixed at construction. If rows move without a rebind, the old position is sent.
 */
package app.media.adapter;

import app.listeners.MyItemActionListener;

import android.view.View;

/**
 * Works like DeleteClickListener but sends code 23 (open the image). The listener must be a
 * MyItemActionListener, or the cast fails.
 */
public final class OpenClickListener implements  View.OnClickListener
{

  public final PhotoGridAdapter.PhotoGridViewHolder holder;
  public final int position;


  @Override
  public final void onClick(View v) {

      ((MyItemActionListener) this.holder.adapter.listener).onItemAction(23, this.position);
  }

  public OpenClickListener(PhotoGridAdapter.PhotoGridViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }
}
