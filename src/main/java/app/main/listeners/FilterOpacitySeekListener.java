/*
 * Applies the filter-opacity seekbar's value unchanged to the owner's glitter view as the filter
 * opacity. The start and stop of tracking are ignored, so each step of a drag takes effect at
 * once.
 */
package app.main.listeners;

import com.selnedex.glittereffect.v.JazzySeekbar;

public class FilterOpacitySeekListener implements JazzySeekbar.SeekbarListener {
    public final EffectFragment owner;

    public FilterOpacitySeekListener(EffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(JazzySeekbar seekbar, int progress, boolean fromUser) {
        // Only user drags apply opacity; setting progress from code moves the thumb without changing
        // the view's opacity.
        if (fromUser) {
            owner.glitterView.setFilterOpacity(progress);
        }
    }

    @Override
    public void onStartTracking(JazzySeekbar seekbar) { }

    @Override
    public void onStopTracking(JazzySeekbar seekbar) { }
}
