/*
 * Shows a row of removable photo tiles, one per path string. Each tile loads its image through the
 * ImageLoader singleton and carries a top-right button whose click handler gets the holder and the
 * row position. Every tile has the same size, fixed when its holder is created.
 */
package app.media.adapter;

import app.databinding.PreviewItemBaseBinding;
import app.capture.ImageLoader;
import app.support.ScaledTextHolder;

import android.content.Context;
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
 * The settings object used for the tile and button sizes comes from ScaledTextHolder.
 */
public class PhotoBadgeAdapter extends ScaledTextHolder {
    public Context context;
    public PhotoBadgeListener listener;
    /**
     * Read on every count and bind, so it must be non-null before the list is laid out.
     */
    public ArrayList<String> paths;

    public PhotoBadgeAdapter(Context context, ArrayList<String> paths, PhotoBadgeListener listener) {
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
        PhotoBadgeViewHolder viewHolder = (PhotoBadgeViewHolder) holder;
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Only the image is rebound here. Size, scale type and button visibility were set once in
        // the holder.
        imageLoader.loadImage(this.context, this.paths.get(position), viewHolder.binding.preview);
        // The new listener replaces the one from the holder's previous row and carries the current
        // position.
        viewHolder.binding.remove.setOnClickListener(new RemoveClickListener(viewHolder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row view itself.
        return new PhotoBadgeViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_media, parent, false));
    }

    public interface PhotoBadgeListener {
    }

    /**
     * Reuses the list_media layout, where remove serves as the corner button.
     */
    public class PhotoBadgeViewHolder extends RecyclerView.ViewHolder {
        public PreviewItemBaseBinding binding;
        /**
         * Gives code that holds only the holder a way back to this adapter.
         */
        public final PhotoBadgeAdapter adapter = PhotoBadgeAdapter.this;

        public PhotoBadgeViewHolder(PreviewItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Tile side scales with screen height: 155 px at screenHeight 1280, with a 5 px margin on
            // all sides at screenWidth 720.
            int size = settings.screenHeight * 155 / 1280;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
            params.topMargin = params.leftMargin = params.bottomMargin = params.rightMargin = settings.screenWidth * 5 / 720;
            this.binding.mainFrame.setLayoutParams(params);

            // Button is 35 px at screenHeight 1280, inset from the top-right corner by the same
            // margin. Visibility is set once here because binding never changes it.
            int buttonSize = settings.screenHeight * 35 / 1280;
            FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.RIGHT | Gravity.TOP);
            buttonParams.rightMargin = buttonParams.topMargin = settings.screenWidth * 5 / 720;
            this.binding.remove.setLayoutParams(buttonParams);
            this.binding.remove.setVisibility(View.VISIBLE);
            this.binding.preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

}
