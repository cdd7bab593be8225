/*
 * Shows a list of text rows, one per aspect-ratio label, with the selected row drawn on a
 * highlighted background. Each holder sizes its row from the screen size in settings when it is
 * created. Each bind then sets the label, the background and a fresh click listener tied to that
 * row's holder and position.
 */
package app.media.adapter;

import app.databinding.ListItemBaseBinding;
import app.editor.AppConfig;
import app.support.ScaledTextHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.glittereffect.R;

import java.util.ArrayList;

/**
 * Adapter for selecting aspect ratio options in the crop activity.
 */
public class AspectRatioAdapter extends ScaledTextHolder
{
  /**
   * Index of the highlighted row. It starts at 0, which AspectRatioClickListener treats as a free
   * crop.
   */
  public int selected = 0;
  /**
   * Labels are shown in order; the list is kept by reference, so changes to it appear once the
   * adapter is notified.
   */
  public ArrayList<String> items;
  /**
   * Stored for the row click listeners; the interface declares no methods.
   */
  public AspectRatioAdapter.SelectionListener listener;

  /**
   * The context argument is not stored.
   */
  public AspectRatioAdapter(Context context, ArrayList<String> items, AspectRatioAdapter.SelectionListener listener)
  {
    this.items = items;

    this.listener = listener;
  }

  @Override
  public int getItemCount()
  {
    // The count is read from items at call time, so items must not be null.
    return this.items.size();
  }



  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
  {
    ListItemBaseBinding binding = ((AspectRatioViewHolder) holder).binding;
    binding.name.setText(this.items.get(position));

    // Every bind sets one of the two backgrounds, so a recycled row never keeps an old highlight.
    if(this.selected == position)
    {
      binding.mainLinear.setBackgroundResource(R.drawable.center_btn);
    }
    else
    {
      binding.mainLinear.setBackgroundResource(R.drawable.default_btn);
    }

    // A new listener is created on each bind so the click carries the position of the row it now
    // shows.
    binding.mainLinear.setOnClickListener(new AspectRatioClickListener((AspectRatioViewHolder)holder, position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

    // Inflates list_select without attaching it to the parent, as RecyclerView requires; the
    // sizing is done in the holder.
    ListItemBaseBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.list_select, parent, false);
    return new AspectRatioAdapter.AspectRatioViewHolder(binding);

  }
  public interface SelectionListener
  {

  }
  public class AspectRatioViewHolder extends RecyclerView.ViewHolder
  {
    public ListItemBaseBinding binding;
    /**
     * Lets code that holds only the view holder reach its adapter.
     */
    final AspectRatioAdapter adapter = AspectRatioAdapter.this;

    public AspectRatioViewHolder(ListItemBaseBinding binding)
    {
      super(binding.getRoot());

      this.binding = binding;

      // Sizes scale from a 720x1280 reference. For example, screenWidth 1080 and screenHeight 1920
      // give a row 180 wide and 135 high, with margin and padding of 7, since 5400/720 truncates.
      AppConfig config = AspectRatioAdapter.this.settings;
      int width = config.screenWidth / 6;
      int height = config.screenHeight * 90 / 1280;
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
      // Only the horizontal margins are set, so top and bottom keep their defaults.
      layoutParams.leftMargin = layoutParams.rightMargin = AspectRatioAdapter.this.settings.screenWidth * 5 / 720;
      this.binding.mainLinear.setLayoutParams(layoutParams);
      // The label fills the row.
      LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

      this.binding.name.setLayoutParams(nameParams);

      int padding = AspectRatioAdapter.this.settings.screenWidth * 5 / 720;
      this.binding.mainLinear.setPadding(padding,padding,padding,padding);

      // Both visibilities are set on every holder, so no row depends on the layout's defaults.
      this.binding.name.setVisibility(View.VISIBLE);
      // Rows show only the text, and the preview image is hidden.
      this.binding.preview.setVisibility(View.GONE);

      AspectRatioAdapter.this.applyTextStyle(this.binding.name, 30);


    }

  }
}
