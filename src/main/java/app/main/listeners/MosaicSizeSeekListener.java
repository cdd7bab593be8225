package app.main.listeners;

import com.selnedex.glittereffect.v.JazzySeekbar;

public class MosaicSizeSeekListener implements JazzySeekbar.SeekbarListener {

    public final EffectFragment owner;

    public MosaicSizeSeekListener(EffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged2(JazzySeekbar seekbar, int progress, boolean fromUser) {
        // Identical to BlendSizeSeekListener: user drags resize, while progress set from code is
        // ignored.
        if (fromUser) {
            owner.glitterView.setSize(progress);
        }
    }

    @Override
    public void onStartTracking(JazzySeekbar seekbar) { }

    @Override
    public void onStopTracking(JazzySeekbar seekbar) { }
}
