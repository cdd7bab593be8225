package com.selnedex.glittereffect.u;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

import android.content.Context;
import android.util.Log;

public class GlideModule extends AppGlideModule {

    /**
     * Changes only the log level; every other builder setting keeps its default.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setLogLevel(Log.ERROR);
    }
}
