package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.MosaicActivity;

public final class MosaicHideClickListener implements View.OnClickListener {

    public final MosaicActivity activity;

    public MosaicHideClickListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes false to flipBitmaps, and MosaicShowClickListener passes true.
        activity.flipBitmaps(false);
    }
}
