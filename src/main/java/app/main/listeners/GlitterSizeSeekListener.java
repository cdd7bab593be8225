/*
 * Turns the glitter-size seekbar position into a glitter size built from three fields of the
 * owning fragment: as progress rises the size falls, by offsetStep per step.
 */
package app.main.listeners;

import com.selnedex.glittereffect.v.JazzySeekbar;

public class GlitterSizeSeekListener implements JazzySeekbar.SeekbarListener {

    /**
     * The offset fields are read through this reference on every change, so later edits to them
     * affect the next drag step.
     */
    public final EffectFragment owner;

    public GlitterSizeSeekListener(EffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(JazzySeekbar seekbar, int progress, boolean fromUser) {
        // Inverted mapping: baseOffset + offsetMax − offsetStep·progress. With base 0, max 100,
        // step 2, progress 10 gives 80.
        owner.glitterView.setGlitterSize((owner.baseOffset + owner.offsetMax) -
                (owner.offsetStep * progress));
    }

    @Override
    public void onStartTracking(JazzySeekbar seekbar) { }

    @Override
    public void onStopTracking(JazzySeekbar seekbar) { }
}
