package app.listeners;

import app.util.FileUtils;

import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;

/**
 * Opens the media picker for the "Frame" effect.
 */
public final class MainFrameClickListener
        implements android.view.View.OnClickListener
{

    public final MainActivity activity;

    @Override
    public final void onClick(View view)
    {
        MainActivity mainactivity = activity;
        // Stored in the shared app data before the next screen is opened.
        mainactivity.appData.editMode = 11;
        FileUtils.openActivity("Frame", mainactivity, MediaActivity.class);
    }

    public MainFrameClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }
}
