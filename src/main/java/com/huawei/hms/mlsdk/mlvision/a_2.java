package com.huawei.hms.mlsdk.mlvision;

import app.util.FileUtils;

public class a_2 {
    /**
     * Hands the string straight to FileUtils.newStringBuilder and returns its result.
     */
    public static StringBuilder a(String sb) {
        return FileUtils.newStringBuilder(sb);
    }
}
