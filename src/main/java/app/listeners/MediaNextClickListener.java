package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.MediaActivity;

public final class MediaNextClickListener implements View.OnClickListener {

    public final MediaActivity activity;

    public MediaNextClickListener(MediaActivity mediaActivity) {
        this.activity = mediaActivity;
    }

    @Override
    public final void onClick(View view) {
        // At least two selected paths are needed, so zero or one shows a toast instead.
        if (activity.selectedPaths.size() > 1) {
            int editMode = activity.config.editMode;
            // Only editMode 15 passes this test and opens the crop screen. With any other value,
            // two or more photos do nothing.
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
