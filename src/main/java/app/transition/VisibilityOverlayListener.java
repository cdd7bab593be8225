package app.transition;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.Visibility;

import com.selnedex.glittereffect.R;

import java.util.ArrayList;

/**
 * Keeps the overlay view in the scene root's overlay while a Visibility transition runs
 * and removes it from the overlay once the transition ends.
 */
public class VisibilityOverlayListener extends d.z.f_2 {

    public final Visibility transition;

    /**
     * The container holding the views transitioning
     */
    public final ViewGroup sceneRoot;
    /**
     * The view shown in the scene root's overlay
     */
    public final View overlayView;
    /**
     * The view whose saved overlay tag is cleared when the transition ends
     */
    public final View anchorView;

    public VisibilityOverlayListener(Visibility transition,  ViewGroup sceneRoot, View overlayView,
            View anchorView) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.anchorView = anchorView;
    }

    /**
     * Takes overlayView back out of the scene root's overlay.
     */
    @Override
    public void c(Transition transition) {
        sceneRoot.getOverlay().remove(overlayView);
    }

    /**
     * overlayView is added to the overlay only while it has no parent. A view already attached
     * elsewhere is not moved, and the transition is cancelled instead.
     */
    @Override
    public void d(Transition transition) {
        if (overlayView.getParent() == null) {
            sceneRoot.getOverlay().add(overlayView);
        } else {
            // The overlay view already has a parent: cancel the transition, stopping its
            // animators and notifying its listeners.
            int numAnimators = this.transition.m_2.size();
            // Entries of m_2 are cancelled from last to first.
            for (int i = numAnimators - 1; i >= 0; i--) {
                this.transition.m_2.get(i).cancel();
            }
            // A clone of q is iterated, so a listener that changes q during b() does not disturb
            // this loop.
            final ArrayList<Transition.d_2> listeners = this.transition.q;
            if (listeners != null && listeners.size() > 0) {
                final ArrayList<Transition.d_2> copy = (ArrayList<Transition.d_2>) listeners.clone();
                int numListeners = copy.size();
                for (int i = 0; i < numListeners; i++) {
                    copy.get(i).b(this.transition);
                }
            }
        }
    }

    /**
     * Clears the saved overlay tag, removes the overlay view, then passes this listener to
     * transition.x, in that order.
     */
    @Override
    public void e(Transition transition) {
        anchorView.setTag(R.id.save_overlay_view, null);
        sceneRoot.getOverlay().remove(overlayView);
        transition.x(this);
    }

}
