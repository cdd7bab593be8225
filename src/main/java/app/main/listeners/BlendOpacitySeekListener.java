/*
 * Seekbar listener for the blend tab (type 21) of EffectFragment that passes the value of the
 * 0-255 opacity bar to setLayerOpacity.
 */
package app.main.listeners;

import com.selnedex.glittereffect.v.JazzySeekbar;

public class BlendOpacitySeekListener implements JazzySeekbar.SeekbarListener {

    public final EffectFragment owner;

    public BlendOpacitySeekListener(EffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(JazzySeekbar seekbar, int progress, boolean fromUser) {
        // Acts on user drags only, so syncing the thumb from code won't apply; otherwise like
        // GlitterOpacitySeekListener.
        if (fromUser) {
            owner.glitterView.setLayerOpacity(progress);
        }
    }

    /**
     * Starting and stopping a drag need no action; only changes to the value matter.
     */
    @Override
    public void onStartTracking(JazzySeekbar seekbar) { }

    @Override
    public void onStopTracking(JazzySeekbar seekbar) { }
}
