// Stand-in for Unity Ads' MetaData: settings handed to the SDK before it starts, kept in memory here.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    /** Entries of every committed MetaData, by key. */
    private static final Map<String, Object> committed = new HashMap<>();

    private final Map<String, Object> entries = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        entries.put(key, value);
        return true;
    }

    public void commit() {
        synchronized (committed) {
            committed.putAll(entries);
        }
    }
}
