package app.transition;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.Visibility;

import com.selnedex.glittereffect.R;

import java.lang.reflect.Method;

/**
 * Keeps the overlay view in the scene root's overlay while a Visibility transition runs
 * and removes it from the overlay once the transition ends.
 */
public class VisibilityOverlayListener extends TransitionListenerAdapter {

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
    public void onTransitionPause(Transition transition) {
        sceneRoot.getOverlay().remove(overlayView);
    }

    /**
     * overlayView is added to the overlay only while it has no parent. A view already attached
     * elsewhere is not moved, and the transition is cancelled instead.
     */
    @Override
    public void onTransitionResume(Transition transition) {
        if (overlayView.getParent() == null) {
            sceneRoot.getOverlay().add(overlayView);
        } else {
            // The overlay view already has a parent: cancel the transition, stopping its
            // animators and notifying its listeners (Transition.cancel() is protected).
            try {
                Method cancel = Transition.class.getDeclaredMethod("cancel");
                cancel.setAccessible(true);
                cancel.invoke(this.transition);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the saved overlay tag, removes the overlay view, then passes this listener to
     * transition.removeListener, in that order.
     */
    @Override
    public void onTransitionEnd(Transition transition) {
        anchorView.setTag(R.id.save_overlay_view, null);
        sceneRoot.getOverlay().remove(overlayView);
        transition.removeListener(this);
    }

}
