package app.media.adapter;

import app.databinding.ListItemBaseBinding;
import app.editor.AppConfig;
import app.support.ScaledTextHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.glittereffect.R;

import java.util.ArrayList;

/**
 * Adapter for selecting aspect ratio options in the crop activity.
 */
public class ColorSelectAdapter extends ScaledTextHolder
{
  /**
   * Index of the highlighted row. It starts at 0, which AspectRatioClickListener treats as a free
   * crop.
   */
  public int selected = 0;
  public ArrayList<String> items;
  public ColorSelectAdapter.SelectionListener listener;

  /**
   * The context argument is not stored.
   */
  public ColorSelectAdapter(Context context, ArrayList<String> items, ColorSelectAdapter.SelectionListener listener)
  {
    this.items = items;

    this.listener = listener;
  }

  @Override
  public int getItemCount()
  {
    return this.items.size();
  }



  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder h, final int position)
  {
    ListItemBaseBinding binding = ((ColorViewHolder) h).binding;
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
    binding.mainLinear.setOnClickListener(new AspectRatioClickListener((ColorViewHolder)h, position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

    ListItemBaseBinding binding = (ListItemBaseBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.list_select, parent, false);
    return new ColorSelectAdapter.ColorViewHolder(binding);

  }
  public interface SelectionListener
  {

  }
  public class ColorViewHolder extends RecyclerView.ViewHolder
  {
    public ListItemBaseBinding binding;
    final ColorSelectAdapter adapter = ColorSelectAdapter.this;

    public ColorViewHolder(ListItemBaseBinding binding)
    {
      super(binding.getRoot());

      this.binding = binding;

      // Sizes scale from a 720x1280 reference. For example, screenWidth 1080 and screenHeight 1920
      // give a row 180 wide and 135 high, with margin and padding of 7, since 5400/720 truncates.
      AppConfig config = ColorSelectAdapter.this.settings;
      int width = config.screenWidth / 6;
      int height = config.screenHeight * 90 / 1280;
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
      layoutParams.leftMargin = layoutParams.rightMargin = ColorSelectAdapter.this.settings.screenWidth * 5 / 720;
      this.binding.mainLinear.setLayoutParams(layoutParams);
      // The value -1 is MATCH_PARENT in both directions, so the label fills the row.
      LinearLayout.LayoutParams paramsTemp = new LinearLayout.LayoutParams(-1, -1);

      this.binding.name.setLayoutParams(paramsTemp);

      int padding = ColorSelectAdapter.this.settings.screenWidth * 5 / 720;
      this.binding.mainLinear.setPadding(padding,padding,padding,padding);

      this.binding.name.setVisibility(View.VISIBLE);
      // Rows show only the text, and the preview image is hidden.
      this.binding.preview.setVisibility(View.GONE);

      ColorSelectAdapter.this.applyTextStyle(this.binding.name, 30);


    }

  }
}
