/*
 * View click handler that opens this app's store listing, using the running package name as the
 * id.
 */
package app.listeners;

import app.util.FileUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;

import java.util.Objects;

public final class MainRateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainRateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        String name = activity.getPackageName();
        try {
            // The market: scheme is tried first; if nothing handles it, ActivityNotFoundException
            // sends the same package id to the http store page in the catch below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + name)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FileUtils.newStringBuilder("http://play.google.com/store/apps/details?id=").append(name).toString())));
        }
    }
}
