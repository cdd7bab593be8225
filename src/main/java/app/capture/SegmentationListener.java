/*
 * Turns a segmentation success into a ResultCallback call. It reports true with the foreground and
 * original bitmaps when a foreground exists, and otherwise false with nulls, as ErrorListener does
 * on failure.
 */
package app.capture;

import com.huawei.hmf.tasks.OnSuccessListener;

import android.graphics.Bitmap;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;

public final class SegmentationListener implements OnSuccessListener<MLImageSegmentation> {

    public final CallbackHolder.ResultCallback callback;

    public SegmentationListener(CallbackHolder.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(MLImageSegmentation segmentation) {
        Bitmap foreground = segmentation.foreground;
        if (foreground != null) {
            Bitmap background = segmentation.original;
            callback.onResult(true, foreground, background);
        } else callback.onResult(false, null, null);
    }
}
