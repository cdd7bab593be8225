/*
 * A plain holder whose public, mutable fields EffectConfigFactory fills and EffectProcessor reads
 * at render time.
 */
package engine.photo.editor.core.lib.effect.process;

import android.graphics.PorterDuff;

/**
 * One filter effect: a colour matrix applied to the photo, then the asset bitmaps laid over it
 * with blendMode at blendAlpha. assetFiles names the files the effect needs in the filter folder
 * (AppConfig.getFilterDir); null means it needs none.
 */
public class EffectConfig {
    /**
     * 20 floats, four rows of five, in ColorMatrix's order; null makes render skip the colour
     * filter.
     */
    public float[] colorMatrix;
    public String[] assetFiles;
    public PorterDuff.Mode blendMode;
    public int blendAlpha;

    public EffectConfig(float[] colorMatrix, String[] assetFiles, PorterDuff.Mode blendMode, int blendAlpha) {
        this.colorMatrix = colorMatrix;
        this.assetFiles = assetFiles;
        this.blendMode = blendMode;
        this.blendAlpha = blendAlpha;
    }
}
