package com.selnedex.glittereffect.u;

import a.c.a.d_2;
import a.c.a.p.a_2;

import android.content.Context;

public class GlideModule extends a_2 {

    /**
     * Changes only builder field l; every other builder setting keeps its default.
     */
    @Override
    public void a(Context context, d_2 builder) {
        builder.l = 6;
    }
}
