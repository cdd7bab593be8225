// Stands in for com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer (Huawei ML Kit, a device model, not served here).
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

/**
 * No segmentation model runs here: the whole picture is kept as the foreground, so the cut-out
 * starts from the full photo and the eraser does the cutting. A frame without a picture fails.
 */
public class MLImageSegmentationAnalyzer {

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Task<MLImageSegmentation> task = new Task<>();
        Bitmap picture = frame.readBitmap();
        if (picture == null) {
            task.setException(new IllegalArgumentException("The frame holds no picture"));
        } else {
            Bitmap foreground = picture.copy(Bitmap.Config.ARGB_8888, true);
            task.setResult(new MLImageSegmentation(foreground, picture));
        }
        return task;
    }
}
