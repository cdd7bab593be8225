package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.CropActivity;

public final class CropApplyClickListener implements View.OnClickListener {

    public final CropActivity activity;

    public CropApplyClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        // Passes true to flipImage, and CropCancelClickListener passes false.
        activity.flipImage(true);
    }
}
