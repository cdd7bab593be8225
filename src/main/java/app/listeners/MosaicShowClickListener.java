package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.MosaicActivity;

public final class MosaicShowClickListener implements View.OnClickListener {

    public final MosaicActivity activity;

    public MosaicShowClickListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes true to flipBitmaps, and MosaicHideClickListener passes false.
        activity.flipBitmaps(true);
    }
}
