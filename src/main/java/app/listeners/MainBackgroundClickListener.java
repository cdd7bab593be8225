/*
 * Click handler for the main screen's background option; it opens the media picker through
 * FileUtils.openActivity, passing the label, the main activity and the target class.
 */
package app.listeners;

import app.util.FileUtils;

import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;

public final class MainBackgroundClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainBackgroundClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * editMode 4 is stored on config before MediaActivity opens with "Background".
     */
    @Override
    public final void onClick(View v) {
        // Written before the call below, so the value is already on config when openActivity runs.
        activity.config.editMode = 4;
        FileUtils.openActivity("Background", activity, MediaActivity.class);
    }
}
