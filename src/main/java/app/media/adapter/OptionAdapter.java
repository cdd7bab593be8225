package app.media.adapter;

import app.databinding.ListItemBaseBinding;
import app.model.BlendOption;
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
 * Row of text options sharing the screen width equally. The selected one uses the center_btn
 * background.
 */
public class OptionAdapter extends ScaledTextHolder {
    public ArrayList<BlendOption> options;
    public OptionListener listener;
    /**
     * Starts at 0, so the first option is highlighted before any selection.
     */
    public int selectedPosition = 0;

    public OptionAdapter(Context context, ArrayList<BlendOption> options, OptionListener listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
        optionViewHolder.binding.name.setText(this.options.get(position).name);
        // Both backgrounds are set because holders are recycled.
        if (this.selectedPosition == position) {
            optionViewHolder.binding.name.setBackgroundResource(R.drawable.center_btn);
        } else {
            optionViewHolder.binding.name.setBackgroundResource(R.drawable.default_btn);
        }
        optionViewHolder.binding.mainLinear.setOnClickListener(new OptionClickListener(optionViewHolder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_select, parent, false));
    }

    public interface OptionListener {
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public ListItemBaseBinding binding;
        public final OptionAdapter adapter = OptionAdapter.this;

        public OptionViewHolder(ListItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Holders are only created while getItemCount is above zero, so the divisor is at
            // least 1 at that time. Width is fixed here: 4 options at screenWidth 720 give 180 px
            // each, and a later change in list size does not resize existing holders. Height is 50
            // px at screenHeight 1280.
            int size = settings.screenWidth / options.size();
            int height = settings.screenHeight * 50 / 1280;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, height);
            this.binding.mainLinear.setLayoutParams(params);
            // Clears the container background so only the name's drawable shows the selection.
            this.binding.mainLinear.setBackgroundResource(0);
            // The name fills the cell.
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.binding.name.setLayoutParams(nameParams);
            int padding = settings.screenWidth * 5 / 720;
            this.binding.mainLinear.setPadding(padding, padding, padding, padding);
            // The layout holds both a name and a preview; this adapter shows text only.
            this.binding.name.setVisibility(View.VISIBLE);
            this.binding.preview.setVisibility(View.GONE);
            applyTextStyle(this.binding.name, 30);
        }
    }
}
