/*
 * Handles a tap on an aspect-ratio row of the crop screen. It stores the tapped position as the
 * adapter's selection and rebinds every row. It then reaches the CropActivity through the
 * adapter's listener and sets the crop window. Position 0 leaves the crop free, and any other
 * position locks it to the ratio stored at that index of aspectRatios.
 */
package app.media.adapter;

import app.listeners.CropSelectionCallback;

import android.view.View;

import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.v.crop.CropImageView;

public final class AspectRatioClickListener implements View.OnClickListener
{

  public final AspectRatioAdapter.AspectRatioViewHolder holder;
  public final int position;

  @Override
  public final void onClick(View view){

    final int pos = this.position;
    AspectRatioAdapter adapter = this.holder.adapter;
    adapter.selected = pos;
    adapter.notifyDataSetChanged();
    CropActivity activity = ((CropSelectionCallback) this.holder.adapter.listener).activity;
    if (pos == 0)
    {
      activity.binding.cropView.setFixedAspectRatio(false);
    }
    else
    {
      activity.binding.cropView.setFixedAspectRatio(true);
      // ratio entries are written as "x:y"
      String[] parts = activity.aspectRatios.get(pos).split(":");
      CropImageView cropView = activity.binding.cropView;
      // An entry of "16:9" gives the window X 16 and Y 9. A part that is not a plain integer makes
      // parseInt throw NumberFormatException.
      int ratioX = Integer.parseInt(parts[0]);
      int ratioY = Integer.parseInt(parts[1]);
      cropView.cropWindowView.setAspectRatioX(ratioX);
      cropView.cropWindowView.setAspectRatioY(ratioY);
      cropView.setFixedAspectRatio(true);
    }
   }

  public AspectRatioClickListener(AspectRatioAdapter.AspectRatioViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }
}
