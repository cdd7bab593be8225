/*
 * Click handler for the frame option on the main screen. It writes 11 into the shared config's
 * editMode and then opens the media screen through FileUtils, passing the label "Frame".
 */
package app.listeners;

import app.util.FileUtils;

import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;

public final class MainFrameClickListener
        implements android.view.View.OnClickListener
{

    public final MainActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.config.editMode = 11;
        FileUtils.openActivity("Frame", activity, MediaActivity.class);
    }

    public MainFrameClickListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }
}
