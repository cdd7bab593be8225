package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.MediaActivity;

public final class MediaProceedClickListener implements View.OnClickListener {

    public final MediaActivity activity;

    public MediaProceedClickListener(MediaActivity mediaActivity) {
        this.activity = mediaActivity;
    }

    @Override
    public final void onClick(View view) {
        int editMode = activity.config.editMode;
        // Any editMode other than 1 or 15 asks for camera permission. Values 1 and 15 fall through
        // to the photo-count check.
        if (editMode != 1 && editMode != 15) {
            activity.requestCameraPermission();
        } else if (activity.selectedPaths.size() > 1) {
            // With editMode 1 this test fails, so even two or more photos open nothing. Only 15
            // reaches the crop screen.
            if (editMode != 1 && editMode == 15) {
                Intent intent = new Intent(activity, CropActivity.class);
                intent.putStringArrayListExtra("images", activity.selectedPaths);
                activity.startActivity(intent);
            }
        } else {
            activity.showToast("Minimum 2 photo required!");
        }
    }
}
