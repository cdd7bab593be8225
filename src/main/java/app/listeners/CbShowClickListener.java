package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.CBActivity;

public final class CbShowClickListener implements View.OnClickListener {

    public final CBActivity activity;

    public CbShowClickListener(CBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes true to flipImages, and CbHideClickListener passes false.
        activity.flipImages(true);
    }
}
