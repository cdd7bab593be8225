/*
 * Handles a tap on a blend option row. It updates the adapter's selected position and redraws
 * every row, then takes the option at the same position in the fragment's options list and sets
 * its mode on the glitter view.
 */
package app.media.adapter;

import app.main.listeners.EffectFragment;
import app.main.listeners.BlendOptionHolder;

import android.view.View;

/**
 * Marks the tapped option as selected and applies its transfer mode to the effect view.
 */
public final class OptionClickListener implements View.OnClickListener
{

  public final OptionAdapter.OptionViewHolder holder;
  public final int position;

  @Override
  public final void onClick(View view) {

    final int pos = this.position;
    OptionAdapter adapter = this.holder.adapter;
    adapter.selectedPosition = pos;
    // A full refresh clears the old highlight as well as drawing the new one.
    adapter.notifyDataSetChanged();
    // The adapter's listener must be a BlendOptionHolder, or the cast throws.
    EffectFragment fragment = ((BlendOptionHolder) this.holder.adapter.listener).fragment;
    fragment.glitterView.setXfermode(fragment.options.get(pos).mode);
   }

  public OptionClickListener(OptionAdapter.OptionViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }
}
