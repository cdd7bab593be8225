package app.capture;

import a.e.b.a.c_2;
import app.listeners.RemoveBitmapCallback;

public final class ErrorListener implements c_2 {

    public final CallbackHolder.ResultCallback callback;

    public ErrorListener(CallbackHolder.ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Ignores the exception and reports failure with no bitmaps. The callback must be a
     * RemoveBitmapCallback, or the cast throws.
     */
    @Override
    public final void b(Exception e) {
        ((RemoveBitmapCallback) callback).onResult(false, null, null);
    }
}
