/*
 * Forwards a click to the photo grid adapter's listener as an item action. The position sent is
 * the one captured when this listener was created, not one looked up at tap time.
 */
package app.media.adapter;

import app.listeners.MyItemActionListener;

import android.view.View;

/**
 * Sends action code 22 (delete, after a confirm) with this row's position. The listener must be
 * a MyItemActionListener.
 */
public final class DeleteClickListener implements  View.OnClickListener
{

  public final PhotoGridAdapter.PhotoGridViewHolder holder;
  public final int position;


  @Override
  public final void onClick(View v) {

      ((MyItemActionListener) this.holder.adapter.listener).onItemAction(22, this.position);
  }

  public DeleteClickListener(PhotoGridAdapter.PhotoGridViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }
}
