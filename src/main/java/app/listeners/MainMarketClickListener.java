/*
 * Dialog button handler that opens this app's store listing, using the running package name as the
 * id.
 */
package app.listeners;

import app.util.FileUtils;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.selnedex.glittereffect.a.MainActivity;

import java.util.Objects;

public final class MainMarketClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainMarketClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(activity);
        String name = activity.getPackageName();
        try {
            // The market: scheme is tried first; if no installed app handles it, startActivity
            // throws ActivityNotFoundException.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + name)));
        } catch (ActivityNotFoundException anfe) {
            // Fallback for the exception above: the same package id is opened as an http store
            // page, which any browser can handle.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FileUtils.newStringBuilder("http://play.google.com/store/apps/details?id=").append(name).toString())));
        }
    }
}
