package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.CropActivity;

public final class CropCancelClickListener implements View.OnClickListener {

    public final CropActivity activity;

    public CropCancelClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        // Passes false to flipImage, and CropApplyClickListener passes true.
        activity.flipImage(false);
    }
}
