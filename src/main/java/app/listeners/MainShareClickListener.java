/*
 * Click handler that shares a promotional message about the app. It builds a plain-text send
 * intent and offers it through the system chooser.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selnedex.glittereffect.a.MainActivity;

import java.util.Objects;

public final class MainShareClickListener
        implements android.view.View.OnClickListener
{

    public final MainActivity activity;

    @Override
    public final void onClick(View view)
    {
        Objects.requireNonNull(activity);
        // The package name is appended last, so the message ends with this app's own store listing
        // identifier, whatever package it is installed under.
        String message = (new StringBuilder()).append("Hey, Just found World's Best Magic Photo Effect app. Get all type of Magic Photo Effect in One app. Get it from here:\nhttp://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // With no app able to handle the send, a short toast is shown instead.
        try
        {
            // The chooser lets the user pick any app that accepts plain-text sends, and the return
            // skips the toast once it has opened.
            activity.startActivity(Intent.createChooser(intent, "Share App by..."));
            return;
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(activity.getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
        }
    }

    public MainShareClickListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }
}
