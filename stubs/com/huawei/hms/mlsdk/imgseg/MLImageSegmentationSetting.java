// Stands in for com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting (Huawei ML Kit, not served here).
package com.huawei.hms.mlsdk.imgseg;

/**
 * Segmentation options: exact or fast, analyzer type (0 = body) and scene (which bitmaps to return).
 * No model runs in this stand-in, so none of them changes the result.
 */
public class MLImageSegmentationSetting {

    private MLImageSegmentationSetting() {
    }

    public static class Factory {

        public Factory setExact(boolean exact) {
            return this;
        }

        public Factory setAnalyzerType(int analyzerType) {
            return this;
        }

        public Factory setScene(int scene) {
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting();
        }
    }
}
