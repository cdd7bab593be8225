package app.capture;

import com.huawei.hmf.tasks.OnFailureListener;

public final class ErrorListener implements OnFailureListener {

    public final CallbackHolder.ResultCallback callback;

    public ErrorListener(CallbackHolder.ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Ignores the exception and reports failure with no bitmaps.
     */
    @Override
    public final void onFailure(Exception e) {
        callback.onResult(false, null, null);
    }
}
