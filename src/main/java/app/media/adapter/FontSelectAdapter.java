/*
 * Shows each font name in the list as an "Aa" sample drawn in that font. The row at index selected
 * gets the center_btn background, and every other row gets default_btn. Each holder sizes its row
 * from the inherited settings screen dimensions once, when it is created. Each bind attaches a
 * FontClickListener for its position, which changes selected and calls notifyDataSetChanged so the
 * backgrounds are drawn again.
 */
package app.media.adapter;

import app.databinding.ListItemBaseBinding;
import app.support.ScaledTextHolder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.glittereffect.R;

import java.util.ArrayList;

/**
 * Adapter for selecting fonts in the text activity.
 */
public class FontSelectAdapter extends ScaledTextHolder
{
  /**
   * Starts at 0, so the first font is highlighted before any tap.
   */
  public int selected = 0;
  public Context context;
  public ArrayList<String> fonts;
  public FontSelectAdapter.FontSelectionListener listener;

  public FontSelectAdapter(Context context, ArrayList<String> fonts, FontSelectAdapter.FontSelectionListener listener)
  {
    this.context = context;
    this.fonts = fonts;

    this.listener = listener;
  }

  @Override
  public int getItemCount()
  {
    return this.fonts.size();
  }



  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
  {

    ListItemBaseBinding binding = ((FontSelectAdapter.FontViewHolder) holder).binding;
    binding.name.setText("Aa");
    // The typeface is loaded from assets again on every bind, from "font/" plus the name at this
    // position.
    Typeface typeface = Typeface.createFromAsset(((FontViewHolder) holder).adapter.context.getAssets(), new StringBuilder().append("font/").append(this.fonts.get(position)).toString());
    binding.name.setTypeface(typeface);

    if(this.selected == position)
    {
      binding.mainLinear.setBackgroundResource(R.drawable.center_btn);
    }
    else
    {
      binding.mainLinear.setBackgroundResource(R.drawable.default_btn);
    }

    // A new listener is made on each bind with the current position, so a recycled holder reports
    // the row it now shows.
    binding.mainLinear.setOnClickListener(new FontClickListener((FontSelectAdapter.FontViewHolder)holder, position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

    // Not attached to parent here, because the RecyclerView adds the row view itself.
    ListItemBaseBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.list_select, parent, false);
    return new FontSelectAdapter.FontViewHolder(binding);

  }
  public interface FontSelectionListener
  {

  }
  public class FontViewHolder extends RecyclerView.ViewHolder
  {
    public ListItemBaseBinding binding;
    /**
     * Gives FontClickListener a way from a holder back to selected and listener on the outer
     * adapter.
     */
    final FontSelectAdapter adapter = FontSelectAdapter.this;

    public FontViewHolder(ListItemBaseBinding binding)
    {
      super(binding.getRoot());

      this.binding = binding;

      // Height is 80/1280 of screenHeight, and the width wraps the content. For example, 1920 gives
      // 120, and screenWidth 1080 gives a margin of 15.
      int height = FontSelectAdapter.this.settings.screenHeight * 80 / 1280;
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
      layoutParams.leftMargin = layoutParams.rightMargin = FontSelectAdapter.this.settings.screenWidth * 10 / 720;
      layoutParams.gravity = Gravity.CENTER;
      this.binding.mainLinear.setLayoutParams(layoutParams);
      this.binding.mainLinear.setGravity(Gravity.CENTER);

      // Horizontal padding only, e.g. 45 for a screenWidth of 1080. Vertical centring comes from the
      // gravity settings.
      int padding = FontSelectAdapter.this.settings.screenWidth * 30 / 720;
      this.binding.name.setPadding(padding,0, padding, 0);
      this.binding.name.setGravity(Gravity.CENTER);

      this.binding.name.setVisibility(View.VISIBLE);
      // Font rows show only the text sample, and the preview view is hidden.
      this.binding.preview.setVisibility(View.GONE);

      FontSelectAdapter.this.applyTextStyle(this.binding.name, 35);


    }

  }
}
