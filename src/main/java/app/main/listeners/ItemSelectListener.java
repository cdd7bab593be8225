/*
 * Turns a tap in the effect screen's media list into an edit of the glitter view, chosen by list
 * type: a preset together with its opacity seekbar, a frame, shape, spiral or wing image guarded
 * by a lock check, a mosaic photo, or a glitter category. The image types share one flow: build a
 * 1-based file name from a config directory, store it as the fragment's current key, then either
 * show the premium dialog and stop or load the image. Every path that finishes then moves the
 * adapter highlight to the tapped position.
 */
package app.main.listeners;

import android.view.View;

import app.editor.AppConfig;
import app.media.adapter.MediaAdapter;
import com.selnedex.glittereffect.BaseApplication;

public final class ItemSelectListener implements MediaAdapter.MediaListener {
    public final EffectFragment fragment;

    public ItemSelectListener(EffectFragment effectFragment) {
        this.fragment = effectFragment;
    }

    /**
     * Dispatches a media-list pick by type; every path that doesn't return also moves the
     * adapter's highlight to position.
     */
    @Override
    public final void onItemSelected(int type, int position) {
        // Holds the key built for the tapped item; only the image types assign it.
        String makeFileName;
        EffectFragment effectFragment = this.fragment;
        if (type == 2) {
            if (position == 0) {
                // The first preset hides the seekbar; any other shows it,
                // reset to 255.
                effectFragment.opacitySeekbar.setVisibility(View.GONE);
            } else {
                effectFragment.opacitySeekbar.setVisibility(View.VISIBLE);
                effectFragment.opacitySeekbar.setProgress(255);
            }
            // The preset is shown whether or not the seekbar was hidden; position indexes presets
            // directly, so it must lie within that list.
            effectFragment.glitterView.showPreset(effectFragment.presets.get(position));
        } else if (type == 11) {
            AppConfig appConfig = effectFragment.config;
            // File numbers are 1-based: position 0 builds the name for number 1, stored in
            // currentKey before the lock check.
            makeFileName = appConfig.makeFileName(appConfig.frameDirName, "", position + 1);
            effectFragment.currentKey = makeFileName;
            // A lock value of 19 stops here: no image loads and the list highlight stays where it
            // was.
            if (BaseApplication.getLock(makeFileName) == 19) {
                // Returning here also leaves currentKey set to the locked item's name.
                effectFragment.rewardedAdManager.showPremiumDialog();
                return;
            }
            // The key and the loaded image both come from the same position, so imageItems and the
            // numbered files must be in the same order.
            effectFragment.glitterView.loadImage(effectFragment.imageItems.get(position).name);
        } else if (type == 12) {
            // Same flow as type 11; only the directory name differs.
            AppConfig appConfig2 = effectFragment.config;
            makeFileName = appConfig2.makeFileName(appConfig2.shapeDirName, "", position + 1);
            effectFragment.currentKey = makeFileName;
            if (BaseApplication.getLock(makeFileName) == 19) {
                effectFragment.rewardedAdManager.showPremiumDialog();
                return;
            }
            effectFragment.glitterView.loadImage(effectFragment.imageItems.get(position).name);
        } else if (type == 13) {
            AppConfig appConfig3 = effectFragment.config;
            makeFileName = appConfig3.makeFileName(appConfig3.spiralDirName, "", position + 1);
            effectFragment.currentKey = makeFileName;
            if (BaseApplication.getLock(makeFileName) == 19) {
                effectFragment.rewardedAdManager.showPremiumDialog();
                return;
            }
            effectFragment.glitterView.loadImage(effectFragment.imageItems.get(position).name);
        } else if (type == 14) {
            AppConfig appConfig4 = effectFragment.config;
            makeFileName = appConfig4.makeFileName(appConfig4.wingDirName, "", position + 1);
            effectFragment.currentKey = makeFileName;
            if (BaseApplication.getLock(makeFileName) == 19) {
                effectFragment.rewardedAdManager.showPremiumDialog();
                return;
            }
            effectFragment.glitterView.loadImage(effectFragment.imageItems.get(position).name);
        } else if (type == 15) {
            // Mosaic: the photo at position of the screen's "images" list.
            effectFragment.glitterView.loadImage(effectFragment.mediaAdapter.paths.get(position));
        } else if (type == 0) {
            // Type 0 picks a glitter category by position, and no lock check is made for it.
            effectFragment.glitterView.setGlitter(effectFragment.categories.get(position));
        }
        // Unknown types also reach here, changing only the highlight; a null adapter skips it.
        MediaAdapter mediaAdapter = effectFragment.mediaAdapter;
        if (mediaAdapter != null) {
            mediaAdapter.selectedPosition = position;
            mediaAdapter.notifyDataSetChanged();
        }
    }
}
