/*
 * Holds one MosaicActivity for a MosaicBuilderTask; apart from its constructor it declares no
 * methods.
 */
package app.listeners;

import com.selnedex.glittereffect.a.MosaicActivity;

import app.capture.MosaicBuilderTask;

/**
 * Mosaic builder callback bound to one mosaic screen instance.
 */
public final class MosaicBuildCallback implements MosaicBuilderTask.MosaicCallback {

    public final MosaicActivity activity;

    public MosaicBuildCallback(MosaicActivity mosaicActivity) {
        this.activity = mosaicActivity;
    }
}
