package app.capture;

import com.huawei.hmf.tasks.OnFailureListener;
import app.listeners.RemoveBitmapCallback;

public final class ErrorListener implements OnFailureListener {

    public final CallbackHolder.ResultCallback callback;

    public ErrorListener(CallbackHolder.ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Ignores the exception and reports failure with no bitmaps. The callback must be a
     * RemoveBitmapCallback, or the cast throws.
     */
    @Override
    public final void onFailure(Exception e) {
        ((RemoveBitmapCallback) callback).onResult(false, null, null);
    }
}
