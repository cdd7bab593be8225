/*
 * Links a seek bar to the remove screen's eraser: each progress change, whether from the user or
 * from code, resets the draw view's erase width, and touch start and stop are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import com.selnedex.glittereffect.a.RemoveActivity;

public class RemoveSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final RemoveActivity activity;

    public RemoveSeekBarListener(RemoveActivity activity) {
        this.activity = activity;
    }

    /**
     * Erase width is progress plus 10, so 0 gives 10 and 50 gives 60. It is skipped while
     * drawView is null.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            progress = progress + 10;
            if(activity.drawView != null) {
                activity.drawView.setEraseWidth(progress);
            }
        } catch (Exception e) {
            // Any exception from setEraseWidth is printed and dropped, so a slider move never
            // throws out of this callback.
            e.printStackTrace();
        }
    }
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
