/*
 * Click handler for the glitter option on the main screen. It resets the shared config's editMode
 * to 0, then opens the media screen through FileUtils with the label "Glitter".
 */
package app.listeners;

import app.util.FileUtils;

import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;

public final class MainGlitterClickListener
        implements android.view.View.OnClickListener
{

    public final MainActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.config.editMode = 0;
        FileUtils.openActivity("Glitter", activity, MediaActivity.class);
    }

    public MainGlitterClickListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }
}
