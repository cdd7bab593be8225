/*
 * Feeds a RecyclerView strip of preview tiles whose content and look depend on an integer mode
 * fixed at construction. getItemCount uses the mode to pick which list supplies the rows.
 * MediaViewHolder sizes each tile from the mode and the screen size when the holder is created.
 * onBindViewHolder then fills the tile. In modes 0, 2 and 11 to 15 it highlights the row equal to
 * selectedPosition. In modes 4 and 11 to 14 it shows the premium badge when
 * BaseApplication.getLock returns 19 for a generated file name. Callers must assign the list that
 * matches the mode before the strip is laid out.
 */
package app.media.adapter;

import app.databinding.PreviewItemBaseBinding;
import app.capture.ImageLoader;
import app.model.Category;
import app.model.NamedItem;
import app.model.PhotoItem;
import app.support.ScaledTextHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.glittereffect.BaseApplication;
import com.selnedex.glittereffect.R;

import java.util.ArrayList;

/**
 * The settings object used here for screen sizes and file names comes from the ScaledTextHolder
 * base.
 */
public class MediaAdapter extends ScaledTextHolder {

    /**
     * Used to resolve the highlight and white colors and passed to ImageLoader for every image
     * load.
     */
    public Context context;
    /**
     * Recognized values are 0, 2, 4, 7, 8, 11, 12, 13, 14 and 15. Any other value gives a count of
     * zero, so no tiles are created.
     */
    public int mode;
    public MediaListener listener;
    /**
     * Read only in mode 2, where each entry's name is handed to ImageLoader.
     */
    public ArrayList<NamedItem> items;
    /**
     * Read in modes 4 and 11 to 14, and the only list with a setter here.
     */
    public ArrayList<PhotoItem> mediaItems;
    /**
     * Read in modes 7, 8 and 15 as image paths.
     */
    public ArrayList<String> paths;
    /**
     * Read only in mode 0, where each entry's index is shown as an image resource.
     */
    public ArrayList<Category> sources;
    /**
     * Starting at 0 means the first row is highlighted until a caller changes it. -1 matches no
     * position, so nothing is highlighted.
     */
    public int selectedPosition = 0;

    public MediaAdapter(Context context, int mode, MediaListener listener) {
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    public interface MediaListener {
        void onItemSelected(int mode, int position);
    }

    /**
     * Replaces the list for modes 4 and 11 to 14 and clears the highlight by setting -1. It
     * returns the adapter so the call can be chained. It does not notify the RecyclerView.
     */
    public MediaAdapter setItems(ArrayList<PhotoItem> items) {
        this.selectedPosition = -1;
        this.mediaItems = items;
        return this;
    }

    @Override
    public int getItemCount() {
        // Mode 0 throws if sources has not been assigned, because size() is called on it directly.
        if (this.mode == 0) {
            return sources.size();
        }
        // Each inequality that fails drops to the return after its block: modes 4 and 11 to 14
        // reach the mediaItems count, 7, 8 and 15 the paths count, and 2 the items count. For
        // example, mode 12 passes the checks for 2, 7, 8, 15, 4 and 11, fails at 12, and returns
        // mediaItems.size().
        if (this.mode != 2) {
            if (this.mode != 7) {
                if (this.mode != 8) {
                    if (this.mode != 15) {
                        if (this.mode != 4) {
                            if (this.mode != 11) {
                                if (this.mode != 12) {
                                    if (this.mode != 13) {
                                        if (this.mode != 14) {
                                            // Reached only when the mode matches none of the known
                                            // values.
                                            return 0;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached for modes 4, 11, 12, 13 and 14.
                        return this.mediaItems.size();
                    }
                }
            }
            // Reached for modes 7, 8 and 15.
            return this.paths.size();
        }
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only MediaViewHolder instances.
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        if (this.mode == 0) {
            // Both branches set the background because holders are recycled. Without the else, a
            // reused tile would keep the highlight of the row it showed before.
            if (this.selectedPosition == i) {
                holder.binding.mainFrame.setBackgroundColor(this.context.getResources().getColor(R.color.centerColor));
            } else {
                holder.binding.mainFrame.setBackgroundColor(Color.TRANSPARENT);
            }
            // The index field is passed to setImageResource, so it must be a drawable resource id.
            holder.binding.preview.setImageResource(this.sources.get(i).index);

        } else if (this.mode == 2) {
            if (this.selectedPosition == i) {
                holder.binding.mainFrame.setBackgroundColor(this.context.getResources().getColor(R.color.centerColor));
            } else {
                holder.binding.mainFrame.setBackgroundColor(Color.TRANSPARENT);
            }
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The entry's name is the string given to the loader as the image source.
            imageLoader.loadImage(this.context, this.items.get(i).name, holder.binding.preview);

        } else if (this.mode == 4) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.loadImage(this.context, this.mediaItems.get(i).path, holder.binding.preview);
            // The key is built from the back directory, the item's groupName and the 1-based
            // position, so position 0 uses number 1. A result of 19 shows the badge. Any other
            // result hides it, and setting both states keeps recycled tiles correct. Mode 4 does
            // not touch the background, so no highlight is shown.
            if (BaseApplication.getLock(this.settings.makeFileName(this.settings.backDirName, this.mediaItems.get(i).groupName, i + 1)) == 19) {
                holder.binding.remove.setVisibility(View.VISIBLE);
            } else {
                holder.binding.remove.setVisibility(View.GONE);
            }
        } else if (this.mode == 7) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // Modes 7 and 8 bind the same way: they only load the path, with no highlight and no
            // badge check.
            imageLoader.loadImage(this.context, this.paths.get(i), holder.binding.preview);
        } else if (this.mode == 8) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.loadImage(this.context, this.paths.get(i), holder.binding.preview);

        } else if (this.mode == 11) {
            if (this.selectedPosition == i) {
                holder.binding.mainFrame.setBackgroundColor(this.context.getResources().getColor(R.color.centerColor));
            } else {
                holder.binding.mainFrame.setBackgroundColor(Color.TRANSPARENT);
            }
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.loadImage(this.context, this.mediaItems.get(i).path, holder.binding.preview);
            // Same highlight and badge logic as the other picker modes, keyed on the frame
            // directory with an empty group name.
            if (BaseApplication.getLock(this.settings.makeFileName(this.settings.frameDirName, "", i + 1)) == 19) {
                holder.binding.remove.setVisibility(View.VISIBLE);
            } else {
                holder.binding.remove.setVisibility(View.GONE);
            }
        } else if (this.mode == 12) {
            if (this.selectedPosition == i) {
                holder.binding.mainFrame.setBackgroundColor(this.context.getResources().getColor(R.color.centerColor));
            } else {
                holder.binding.mainFrame.setBackgroundColor(Color.TRANSPARENT);
            }
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.loadImage(this.context, this.mediaItems.get(i).path, holder.binding.preview);
            // Badge key uses the shape directory with an empty group name and the 1-based
            // position.
            if (BaseApplication.getLock(this.settings.makeFileName(this.settings.shapeDirName, "", i + 1)) == 19) {
                holder.binding.remove.setVisibility(View.VISIBLE);
            } else {
                holder.binding.remove.setVisibility(View.GONE);
            }
        } else if (this.mode == 13) {
            if (this.selectedPosition == i) {
                holder.binding.mainFrame.setBackgroundColor(this.context.getResources().getColor(R.color.centerColor));
            } else {
                holder.binding.mainFrame.setBackgroundColor(Color.TRANSPARENT);
            }
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.loadImage(this.context, this.mediaItems.get(i).path, holder.binding.preview);
            // Badge key uses the spiral directory with an empty group name and the 1-based
            // position.
            if (BaseApplication.getLock(this.settings.makeFileName(this.settings.spiralDirName, "", i + 1)) == 19) {
                holder.binding.remove.setVisibility(View.VISIBLE);
            } else {
                holder.binding.remove.setVisibility(View.GONE);
            }
        } else if (this.mode == 14) {
            if (this.selectedPosition == i) {
                holder.binding.mainFrame.setBackgroundColor(this.context.getResources().getColor(R.color.centerColor));
            } else {
                holder.binding.mainFrame.setBackgroundColor(Color.TRANSPARENT);
            }
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.loadImage(this.context, this.mediaItems.get(i).path, holder.binding.preview);
            // Badge key uses the wing directory with an empty group name and the 1-based position.
            if (BaseApplication.getLock(this.settings.makeFileName(this.settings.wingDirName, "", i + 1)) == 19) {
                holder.binding.remove.setVisibility(View.VISIBLE);
            } else {
                holder.binding.remove.setVisibility(View.GONE);
            }
        } else if (this.mode == 15) {
            if (this.selectedPosition == i) {
                holder.binding.mainFrame.setBackgroundColor(this.context.getResources().getColor(R.color.centerColor));
            } else {
                holder.binding.mainFrame.setBackgroundColor(Color.TRANSPARENT);
            }
            ImageLoader imageLoader = ImageLoader.getInstance();
            // Mode 15 highlights and loads a path but makes no badge check, so the badge keeps
            // whatever visibility the layout gave it.
            imageLoader.loadImage(this.context, this.paths.get(i), holder.binding.preview);
        }
        // Each bind installs a new listener carrying this holder and the position just bound. This
        // replaces the listener left from the holder's previous row.
        holder.binding.mainFrame.setOnClickListener(new SelectClickListener(holder, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, which adds the holder's view
        // itself.
        return new MediaViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_media, parent, false));
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public PreviewItemBaseBinding binding;
        /**
         * Lets code that holds only the holder reach the adapter that created it.
         */
        public final MediaAdapter adapter = MediaAdapter.this;

        /**
         * Sizes are fixed here from mode at creation time, so changing mode later leaves existing
         * holders with the old layout. Integer math multiplies before dividing to keep precision:
         * the margin is 720 * 5 / 720 = 5 px at screenWidth 720, and 7 px at 1080 (7.5 truncated).
         */
        public MediaViewHolder(PreviewItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Modes outside the three branches below keep the frame size from the inflated layout.
            // They still get the badge sizing that follows.
            if (mode == 0) {
                // At screenWidth 720 this gives 80 px squares.
                int size = settings.screenWidth / 9;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.leftMargin = params.rightMargin = settings.screenWidth * 5 / 720;
                this.binding.mainFrame.setLayoutParams(params);
                int padding = settings.screenWidth * 5 / 720;
                this.binding.mainFrame.setPadding(padding, padding, padding, padding);

            } else if (mode == 2 || mode == 11 || mode == 12 || mode == 13 || mode == 14 || mode == 15) {
                // At screenWidth 720 this gives 144 px squares.
                int size = settings.screenWidth / 5;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.leftMargin = params.rightMargin = settings.screenWidth * 5 / 720;
                this.binding.mainFrame.setLayoutParams(params);
                int padding = settings.screenWidth * 5 / 720;
                this.binding.mainFrame.setPadding(padding, padding, padding, padding);
                this.binding.preview.setBackgroundColor(context.getResources().getColor(R.color.white));

            } else if (mode == 4 || mode == 7 || mode == 8) {
                // Scaled from height, not width: 100 px at screenHeight 1280. No padding is set for
                // these modes.
                int size = settings.screenHeight * 100 / 1280;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.leftMargin = params.rightMargin = settings.screenWidth * 5 / 720;
                this.binding.mainFrame.setLayoutParams(params);
                this.binding.preview.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            // premium badge in the top-right corner
            int size = settings.screenHeight * 50 / 1280;

            // Badge layout is applied in every mode and is 50 px at screenHeight 1280. Its
            // visibility is switched only in modes 4 and 11 to 14; other modes leave it as
            // inflated.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT);
            this.binding.remove.setLayoutParams(params);
            this.binding.remove.setImageResource(R.drawable.premium_icon);
        }
    }
}
