/*
 * Keeps the RemoveActivity it was built with and serves as EraserView's editor listener for that
 * screen.
 */
package app.listeners;

import com.selnedex.glittereffect.a.RemoveActivity;

import app.gesture.EraserView;

public final class RemoveEraseCallback implements EraserView.EditorListener {

    public final RemoveActivity activity;

    public RemoveEraseCallback(RemoveActivity removeActivity) {
        this.activity = removeActivity;
    }
}
