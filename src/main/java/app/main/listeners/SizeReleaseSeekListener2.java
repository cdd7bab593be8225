package app.main.listeners;

import com.selnedex.glittereffect.v.JazzySeekbar;

public class SizeReleaseSeekListener2 implements JazzySeekbar.SeekbarListener {

    public final EffectFragment owner;

    public SizeReleaseSeekListener2(EffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(JazzySeekbar seekbar, int progress, boolean fromUser) {
        // Identical to SizeReleaseSeekListener: user drags resize, while progress set from code is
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
