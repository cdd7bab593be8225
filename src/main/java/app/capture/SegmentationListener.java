package app.capture;

import com.huawei.hmf.tasks.OnSuccessListener;
import app.listeners.RemoveBitmapCallback;

import android.graphics.Bitmap;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;

public final class SegmentationListener implements OnSuccessListener<MLImageSegmentation> {

    public final CallbackHolder.ResultCallback callback;

    public SegmentationListener(CallbackHolder.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(MLImageSegmentation segmentation) {
        CallbackHolder.ResultCallback callback = this.callback;
        MLImageSegmentation result = (MLImageSegmentation) segmentation;
        Bitmap foreground = result.foreground;
        // Success requires a foreground. The original image is passed as the background. A null
        // foreground reports failure with both bitmaps null.
        if (foreground != null) {
            Bitmap background = result.original;
            ((RemoveBitmapCallback) callback).onResult(true, foreground, background);
        } else ((RemoveBitmapCallback) callback).onResult(false, null, null);
    }
}
