/*
 * Sends mosaic-opacity seekbar drags to the glitter view's layer opacity. It calls the same setter
 * as the glitter-opacity listener, so both seekbars drive that one setter on the view.
 */
package app.main.listeners;

import com.selnedex.glittereffect.v.JazzySeekbar;

public class MosaicOpacitySeekListener implements JazzySeekbar.SeekbarListener {

    public final EffectFragment owner;

    public MosaicOpacitySeekListener(EffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(JazzySeekbar seekbar, int progress, boolean fromUser) {
        // Identical to BlendOpacitySeekListener: user drags apply, while progress set from code is
        // ignored.
        if (fromUser) {
            owner.glitterView.setLayerOpacity(progress);
        }
    }

    @Override
    public void onStartTracking(JazzySeekbar seekbar) { }

    @Override
    public void onStopTracking(JazzySeekbar seekbar) { }
}
