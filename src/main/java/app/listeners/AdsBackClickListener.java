/*
 * Click handler that sends a view tap to the held activity's back-press handling, so the button
 * acts like the system back key.
 */
package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.AdsActivity;

public final class AdsBackClickListener implements View.OnClickListener {
    public final AdsActivity activity;

    public AdsBackClickListener(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
