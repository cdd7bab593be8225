package app.main.listeners;

import com.selnedex.glittereffect.v.JazzySeekbar;

public class TintSeekListener implements JazzySeekbar.SeekbarListener {
    public final EffectFragment owner;

    public TintSeekListener(EffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(JazzySeekbar seekbar, int progress, boolean fromUser) {
        // Only user drags apply tint; setting progress from code moves the thumb without changing
        // the view's tint.
        if (fromUser) {
            owner.glitterView.setTint(progress);
        }
    }

    @Override
    public void onStartTracking(JazzySeekbar seekbar) { }

    @Override
    public void onStopTracking(JazzySeekbar seekbar) { }
}
