package app.listeners;

import app.util.FileUtils;

import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;

public final class SpiralButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public SpiralButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets editMode 13 before opening MediaActivity, so the choice is stored ahead of
     * navigation.
     */
    @Override
    public final void onClick(View v) {
        activity.config.editMode = 13;
        FileUtils.openActivity("Spiral", activity, MediaActivity.class);
    }
}
