/*
 * Saves the cropped image into the shared AppConfig and moves on according to config.editMode.
 * Mode 0 opens GlitterActivity, modes 16 and 25 return a result code to the caller, mode 15 opens
 * MosaicActivity with the photo list, and mode 21 opens DEActivity with the incoming path. Each
 * handled branch then finishes the crop screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.DEActivity;
import com.selnedex.glittereffect.a.GlitterActivity;
import com.selnedex.glittereffect.a.MosaicActivity;

import app.editor.AppConfig;

public final class CropDoneClickListener implements View.OnClickListener {

    public final CropActivity activity;

    public CropDoneClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        AppConfig config = activity.config;
        int editMode = config.editMode;
        // Every handled editMode saves the crop into config.photo, then opens a screen or
        // returns a result. Any other value leaves this screen open and does nothing.
        if (editMode == 0) {
            // The crop is read inside each branch, so an unhandled mode neither crops nor changes
            // config.photo.
            config.photo = activity.binding.cropView.getCroppedImage();
            activity.startActivity(new Intent(activity, GlitterActivity.class));
            activity.finish();
        } else if (editMode == 16) {
            config.photo = activity.binding.cropView.getCroppedImage();
            // Mode 16 hands back result code 17, not its own value.
            activity.setResult(17);
            activity.finish();
        } else if (editMode == 25) {
            config.photo = activity.binding.cropView.getCroppedImage();
            activity.setResult(25);
            activity.finish();
        } else if (editMode == 15) {
            config.photo = activity.binding.cropView.getCroppedImage();
            Intent intent = new Intent(activity, MosaicActivity.class);
            // The list of selected image paths goes on under the "images" extra.
            intent.putStringArrayListExtra("images", activity.imagePaths);
            activity.startActivity(intent);
            activity.finish();
        } else if (editMode == 21) {
            config.photo = activity.binding.cropView.getCroppedImage();
            // The "path" extra that started this screen is passed on unchanged.
            activity.startActivity(new Intent(activity, DEActivity.class).putExtra("path", activity.getIntent().getStringExtra("path")));
            activity.finish();
        }
    }
}
