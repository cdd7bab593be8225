package app.main.listeners;

import com.selnedex.glittereffect.v.JazzySeekbar;

public class BlendSizeSeekListener implements JazzySeekbar.SeekbarListener {

    public final EffectFragment owner;

    public BlendSizeSeekListener(EffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged2(JazzySeekbar seekbar, int progress, boolean fromUser) {
        // Acts on user drags only, so syncing the thumb from code won't resize; otherwise like
        // SizeSeekListener.
        if (fromUser) {
            owner.glitterView.setSize(progress);
        }
    }

    @Override
    public void onStartTracking(JazzySeekbar seekbar) { }

    @Override
    public void onStopTracking(JazzySeekbar seekbar) { }
}
