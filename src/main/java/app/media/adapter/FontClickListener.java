/*
 * Handles a tap on a font row. It marks the position as selected, rebinds all rows, and through
 * the listener's TextActivity stores that font's file name and applies its typeface to the edit
 * text.
 */
package app.media.adapter;

import android.graphics.Typeface;
import android.view.View;

import app.listeners.TextFontSelectionListener;

import com.selnedex.glittereffect.a.TextActivity;

public final class FontClickListener implements View.OnClickListener
{

  public final FontSelectAdapter.FontViewHolder holder;
  public final int position;

  @Override
  public final void onClick(View view) {

    final int pos = this.position;
    FontSelectAdapter adapter = this.holder.adapter;
    adapter.selected = pos;
    adapter.notifyDataSetChanged();
    TextActivity activity = ((TextFontSelectionListener) this.holder.adapter.listener).activity;
    activity.selectedFont = activity.fontNames.get(pos);
    // The asset path is "font/" plus the stored name, so an entry "x.ttf" loads "font/x.ttf".
    activity.binding.editText.setTypeface(Typeface.createFromAsset(activity.getAssets(), new StringBuilder().append("font/").append(activity.selectedFont).toString()));
    }

  public FontClickListener(FontSelectAdapter.FontViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }
}
