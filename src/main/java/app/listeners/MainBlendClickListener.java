package app.listeners;

import app.util.FileUtils;

import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;

/**
 * Opens the media picker for the "Blend" effect.
 */
public final class MainBlendClickListener
        implements android.view.View.OnClickListener
{

    public final MainActivity activity;

    @Override
    public final void onClick(View view)
    {
        MainActivity mainactivity = activity;
        // Stored in the shared app data before the next screen is opened.
        mainactivity.appData.editMode = 21;
        FileUtils.openActivity("Blend", mainactivity, MediaActivity.class);
    }

    public MainBlendClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }
}
