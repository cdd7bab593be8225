/*
 * Passes every value of a blur bar (0-24 in EffectFragment) to glitterView.setBlur; unlike
 * BlendOpacitySeekListener, it does not check fromUser.
 */
package app.main.listeners;

import com.selnedex.glittereffect.v.JazzySeekbar;

public class BlurSeekListener implements JazzySeekbar.SeekbarListener {

    public final EffectFragment owner;

    public BlurSeekListener(EffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(JazzySeekbar seekbar, int progress, boolean fromUser) {
        owner.glitterView.setBlur(progress);
    }

    @Override
    public void onStartTracking(JazzySeekbar seekbar) { }

    @Override
    public void onStopTracking(JazzySeekbar seekbar) { }
}
