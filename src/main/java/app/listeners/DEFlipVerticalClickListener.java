/*
 * Turns each click into a flipImage call on the DEActivity passed to the constructor, the
 * counterpart of DEFlipHorizontalClickListener.
 */
package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.DEActivity;

/**
 * Flips the DE image when the view is clicked.
 */
public final class DEFlipVerticalClickListener
        implements android.view.View.OnClickListener
{

    /**
     * Final and assigned once, so the listener stays bound to one activity.
     */
    public final DEActivity activity;

    @Override
    public final void onClick(View view)
    {
        // Every click calls flipImage with true.
        activity.flipImage(true);
    }

    public DEFlipVerticalClickListener(DEActivity deActivity)
    {
        activity = deActivity;
    }
}
