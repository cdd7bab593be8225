/*
 * Turns seek bar progress into TextActivity's font size and applies it to the edit text, scaled by
 * screen width.
 */
package app.listeners;

import com.selnedex.glittereffect.a.TextActivity;
import com.selnedex.glittereffect.v.JazzySeekbar;

public class TextSizeSeekListener implements JazzySeekbar.SeekbarListener {

    public final TextActivity activity;

    public TextSizeSeekListener(TextActivity textActivity) {
        this.activity = textActivity;
    }

    /**
     * Nothing is needed when tracking starts or stops, because the size is applied on each
     * progress change.
     */
    @Override
    public void onStartTracking(JazzySeekbar jazzySeekbar) {
    }

    @Override
    public void onStopTracking(JazzySeekbar jazzySeekbar) {
    }

    @Override
    public void onProgressChanged(JazzySeekbar jazzySeekbar, int progress, boolean fromUser) {
        // The size is progress plus 25, so progress 0 gives 25.
        activity.fontSize = progress + 25;
        // Progress of -25 or lower would give a size of zero or less, and this check raises it to
        // 1.
        if (activity.fontSize <= 0) {
            activity.fontSize = 1;
        }
        // Scales the size by screen width over a 720 base, with integer division: width 1080 and
        // size 30 give 45.
        activity.binding.editText.setTextSize(activity.config.screenWidth * activity.fontSize / 720);
    }
}
