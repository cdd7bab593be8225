/*
 * Click handler for the profile border option on the main screen. It stores 7 in the shared
 * config's editMode, then opens the media screen through FileUtils with the label "Profile
 * Border".
 */
package app.listeners;

import app.util.FileUtils;

import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;

public final class MainProfileBorderClickListener
        implements android.view.View.OnClickListener
{

    public final MainActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.config.editMode = 7;
        FileUtils.openActivity("Profile Border", activity, MediaActivity.class);
    }

    public MainProfileBorderClickListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }
}
