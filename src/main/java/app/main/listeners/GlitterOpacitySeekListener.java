/*
 * Passes each glitter-opacity seekbar value to the owner's glitter view as its layer opacity.
 * Unlike the filter listener it does not check fromUser, so progress set from code applies too.
 */
package app.main.listeners;

import com.selnedex.glittereffect.v.JazzySeekbar;

public class GlitterOpacitySeekListener implements JazzySeekbar.SeekbarListener {
    public final EffectFragment owner;

    public GlitterOpacitySeekListener(EffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(JazzySeekbar seekbar, int progress, boolean fromUser) {
        owner.glitterView.setLayerOpacity(progress);
    }

    @Override
    public void onStartTracking(JazzySeekbar seekbar) { }

    @Override
    public void onStopTracking(JazzySeekbar seekbar) { }
}
