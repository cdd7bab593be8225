/*
 * Lays out photo paths as two square tiles across the screen width. Each tile loads its image
 * through the ImageLoader singleton. A tap on the tile and a tap on its bottom-right button each
 * go to their own click handler, built with the holder and the row position. The size and button
 * placement are fixed once per holder, so binding only reloads the image and replaces the two
 * listeners.
 */
package app.media.adapter;

import app.databinding.PreviewItemBaseBinding;
import app.capture.ImageLoader;
import app.support.ScaledTextHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.glittereffect.R;

import java.util.ArrayList;

/**
 * The settings object that supplies the screen width and height used below comes from
 * ScaledTextHolder.
 */
public class PhotoGridAdapter extends ScaledTextHolder {
    public Context context;
    public PhotoGridListener listener;
    /**
     * Must be assigned before layout, since both counting and binding read it directly.
     */
    public ArrayList<String> paths;

    public PhotoGridAdapter(Context context, ArrayList<String> paths, PhotoGridListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoGridViewHolder viewHolder = (PhotoGridViewHolder) holder;
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The path string is handed straight to the loader for this row's preview.
        imageLoader.loadImage(this.context, this.paths.get(position), viewHolder.binding.preview);
        // Tile taps and button taps get separate handlers. Both carry the same bound position, and
        // both replace the listeners from the holder's previous row.
        viewHolder.binding.mainFrame.setOnClickListener(new OpenClickListener(viewHolder, position));
        viewHolder.binding.remove.setOnClickListener(new DeleteClickListener(viewHolder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row view itself.
        return new PhotoGridViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_media, parent, false));
    }

    public interface PhotoGridListener {
    }

    public class PhotoGridViewHolder extends RecyclerView.ViewHolder {
        public PreviewItemBaseBinding binding;
        /**
         * Gives code that holds only the holder a way back to this adapter.
         */
        public final PhotoGridAdapter adapter = PhotoGridAdapter.this;

        public PhotoGridViewHolder(PreviewItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Clears any background the shared list_media layout gives the frame, so only the 2 px
            // padding gap shows between tiles.
            binding.mainFrame.setBackgroundColor(Color.TRANSPARENT);
            // Half the screen width: 360 px at screenWidth 720, with 2 px padding. CENTER_CROP fills
            // the square.
            int size = settings.screenWidth / 2;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
            this.binding.mainFrame.setLayoutParams(params);
            int padding = settings.screenWidth * 2 / 720;
            this.binding.mainFrame.setPadding(padding, padding, padding, padding);
            this.binding.preview.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // 50 px at screenHeight 1280, inset 5 px from the bottom and right edges at screenWidth
            // 720. It is made visible once here because binding never hides it.
            int buttonSize = settings.screenHeight * 50 / 1280;
            FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.RIGHT);
            buttonParams.rightMargin = buttonParams.bottomMargin = settings.screenWidth * 5 / 720;
            this.binding.remove.setLayoutParams(buttonParams);
            this.binding.remove.setVisibility(View.VISIBLE);
        }
    }
}
