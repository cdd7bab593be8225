package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.CBActivity;

public final class CbHideClickListener implements View.OnClickListener {

    public final CBActivity activity;

    public CbHideClickListener(CBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes false to flipImages, the counterpart of CbShowClickListener.
        activity.flipImages(false);
    }
}
