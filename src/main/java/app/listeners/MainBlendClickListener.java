/*
 * Click handler for the blend option on the main screen. It sets the shared config's editMode to
 * 21, then calls FileUtils to open the media screen with the label "Blend", so the mode is written
 * before that call.
 */
package app.listeners;

import app.util.FileUtils;

import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;

public final class MainBlendClickListener
        implements android.view.View.OnClickListener
{

    public final MainActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.config.editMode = 21;
        FileUtils.openActivity("Blend", activity, MediaActivity.class);
    }

    public MainBlendClickListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }
}
