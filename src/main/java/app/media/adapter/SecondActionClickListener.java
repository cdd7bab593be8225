package app.media.adapter;

import app.listeners.MyItemActionListener;

import android.view.View;

/**
 * Works like ActionClickListener but sends code 23. The listener must be an MyItemActionListener, or
 * the cast fails.
 */
public final class SecondActionClickListener implements  View.OnClickListener
{

  public final PhotoGridAdapter.PhotoGridViewHolder holder;
  public final int position;


  @Override
  public final void onClick(View v) {

      ((MyItemActionListener) this.holder.adapter.listener).onItemAction(23, this.position);
  }

  public SecondActionClickListener(PhotoGridAdapter.PhotoGridViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }
}
