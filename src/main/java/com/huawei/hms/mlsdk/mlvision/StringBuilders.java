/*
 * Forwards to FileUtils.newStringBuilder, so callers in this package get a StringBuilder that
 * starts with the given text.
 */
package com.huawei.hms.mlsdk.mlvision;

import app.util.FileUtils;

public class StringBuilders {
    /**
     * Hands the string straight to FileUtils.newStringBuilder and returns its result.
     */
    public static StringBuilder newBuilder(String text) {
        return FileUtils.newStringBuilder(text);
    }
}
