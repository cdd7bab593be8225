/*
 * Keeps the CropActivity it was built with and serves as AspectRatioAdapter's selection listener
 * for that screen.
 */
package app.listeners;

import app.media.adapter.AspectRatioAdapter;

import com.selnedex.glittereffect.a.CropActivity;

public final class CropSelectionCallback implements AspectRatioAdapter.SelectionListener {

    public final CropActivity activity;

    public CropSelectionCallback(CropActivity cropActivity) {
        this.activity = cropActivity;
    }
}
