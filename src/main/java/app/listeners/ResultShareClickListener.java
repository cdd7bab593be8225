/*
 * Shares the saved result image through a chooser of apps that accept ACTION_SEND.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.a.ResultActivity;

import java.io.File;
import java.util.Objects;

public final class ResultShareClickListener implements View.OnClickListener {

    public final ResultActivity activity;

    public ResultShareClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // The file URI is built from the path the result screen holds, and that path must be set
        // before a tap.
        Uri fileUri = Uri.fromFile(new File(activity.filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Any image type, so the apps that take a shared image are offered.
        intent.setType("image/*");
        // The app name is the subject, and the image goes as the stream extra.
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // The text extra carries a store link built from this app's package name.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(intent);
    }
}
