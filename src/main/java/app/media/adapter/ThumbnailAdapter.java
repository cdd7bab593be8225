/*
 * Shows picked photo items as squares a quarter of the screen wide. Each tile loads the item's
 * path through the ImageLoader singleton. A tap goes to a click handler built with the holder and
 * the row position. Size and scale type are fixed once per holder, so binding only reloads the
 * image and replaces the listener.
 */
package app.media.adapter;

import app.databinding.PreviewItemBaseBinding;
import app.capture.ImageLoader;
import app.model.PhotoItem;
import app.support.ScaledTextHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.glittereffect.R;

import java.util.ArrayList;

/**
 * The settings object that supplies the screen width used for tile sizes comes from
 * ScaledTextHolder.
 */
public class ThumbnailAdapter extends ScaledTextHolder {
    public Context context;
    public ThumbnailListener listener;
    /**
     * Each entry's path field is the image source. The list must be non-null before layout.
     */
    public ArrayList<PhotoItem> items;

    public ThumbnailAdapter(Context context, ArrayList<PhotoItem> items, ThumbnailListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Only the image changes on rebind, so recycled holders keep their size and padding.
        imageLoader.loadImage(this.context, this.items.get(position).path, viewHolder.binding.preview);
        // The new listener carries this bind's position and replaces the one left from the
        // holder's previous row.
        viewHolder.binding.mainFrame.setOnClickListener(new MediaPickClickListener(viewHolder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row view itself.
        return new ThumbnailViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_media, parent, false));
    }

    public interface ThumbnailListener {
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public PreviewItemBaseBinding binding;
        /**
         * Gives code that holds only the holder a way back to this adapter.
         */
        public final ThumbnailAdapter adapter = ThumbnailAdapter.this;

        public ThumbnailViewHolder(PreviewItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Clears any background the shared layout gives the frame, so the padding shows as a
            // clear gap between tiles.
            binding.mainFrame.setBackgroundColor(Color.TRANSPARENT);
            // A quarter of the screen width: 180 px at screenWidth 720, with 2 px padding. CENTER_CROP
            // fills the square without distortion by cropping the longer side.
            int size = settings.screenWidth / 4;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
            this.binding.mainFrame.setLayoutParams(params);
            int padding = settings.screenWidth * 2 / 720;
            this.binding.mainFrame.setPadding(padding, padding, padding, padding);
            this.binding.preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
