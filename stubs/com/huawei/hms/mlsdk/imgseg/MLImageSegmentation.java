// Stands in for com.huawei.hms.mlsdk.imgseg.MLImageSegmentation (Huawei ML Kit, not served here).
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

/**
 * A segmentation result: the foreground cut out of the picture, and the picture itself.
 */
public class MLImageSegmentation {

    public Bitmap foreground;
    public Bitmap original;

    public MLImageSegmentation(Bitmap foreground, Bitmap original) {
        this.foreground = foreground;
        this.original = original;
    }
}
