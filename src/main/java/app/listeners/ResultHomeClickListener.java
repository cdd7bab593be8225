/*
 * Returns from the result screen to MainActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.ResultActivity;

public final class ResultHomeClickListener implements View.OnClickListener {

    public final ResultActivity activity;

    public ResultHomeClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the screens
        // above it cleared and receives this intent instead of being created anew.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
