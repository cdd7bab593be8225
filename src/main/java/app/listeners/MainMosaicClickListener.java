package app.listeners;

import app.util.FileUtils;

import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;

public final class MainMosaicClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainMosaicClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * editMode 15 is stored before MediaActivity opens, so the selection is set ahead of
     * navigation.
     */
    @Override
    public final void onClick(View v) {
        activity.config.editMode = 15;
        FileUtils.openActivity("Mosaic", activity, MediaActivity.class);
    }
}
