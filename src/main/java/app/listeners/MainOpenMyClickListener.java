/*
 * Click handler on the main screen that opens MyActivity with a plain explicit intent. It adds no
 * extras and leaves the main screen's config unchanged.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MyActivity;

import java.util.Objects;

public final class MainOpenMyClickListener
        implements android.view.View.OnClickListener
{

    public final MainActivity activity;

    @Override
    public final void onClick(View view)
    {
        // Throws NullPointerException at once if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, MyActivity.class));
    }

    public MainOpenMyClickListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }
}
