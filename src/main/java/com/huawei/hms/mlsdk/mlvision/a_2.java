package com.huawei.hms.mlsdk.mlvision;

import lib.text.util.outline.FileUtils;

public class a_2 {
    /**
     * Hands the string straight to FileUtils.toBuilder and returns its result.
     */
    public static StringBuilder a(String sb) {
        return FileUtils.toBuilder(sb);
    }
}
