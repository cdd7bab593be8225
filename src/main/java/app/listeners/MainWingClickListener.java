package app.listeners;

import app.util.FileUtils;

import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;

public final class MainWingClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainWingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores editMode 14 before opening MediaActivity, so the chosen effect is set ahead of
     * navigation.
     */
    @Override
    public final void onClick(View v) {
        activity.config.editMode = 14;
        FileUtils.openActivity("Wing", activity, MediaActivity.class);
    }
}
