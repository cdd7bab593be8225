/*
 * Maps a preset key to a fixed colour matrix, blend mode and overlay alpha, and attaches the
 * overlay files that ItemData lists for the same key, so the matrix and the overlays are chosen
 * independently. Matrices are either written out or composed by calling saturation and then
 * contrast. Both return 20-float arrays in ColorMatrix's layout, which EffectProcessor turns into
 * a colour filter.
 */
package engine.photo.editor.core.lib.effect.load;

import android.graphics.PorterDuff;

import app.core.data.ItemData;
import app.editor.AppConfig;

import engine.photo.editor.core.lib.effect.process.EffectConfig;

/**
 * Builds the EffectConfig of a preset from its name: a preset key ("sepia") or any path or URL
 * whose file name is the key (".../filter/sepia.png"). An unknown name gives the unfiltered
 * effect.
 */
public class EffectConfigFactory {

    public static EffectConfig create(String name) {
        String key = AppConfig.getInstance().stripExtension(name);
        // Looked up for every key, unknown ones included, so the default case still carries
        // whatever overlays ItemData gives for that key.
        String[] assets = ItemData.assetsOf(key);
        switch (key) {
            case "sepia":
                return new EffectConfig(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0}, assets, PorterDuff.Mode.SRC_OVER, 255);
            case "mono":
                return new EffectConfig(saturation(0f), assets, PorterDuff.Mode.SRC_OVER, 255);
            case "vivid":
                return new EffectConfig(contrast(saturation(1.6f), 1.15f), assets, PorterDuff.Mode.SRC_OVER, 255);
            case "cool":
                return new EffectConfig(new float[]{
                        0.9f, 0, 0, 0, 0,
                        0, 1.0f, 0, 0, 10,
                        0, 0, 1.2f, 0, 25,
                        0, 0, 0, 1, 0}, assets, PorterDuff.Mode.SRC_OVER, 255);
            case "vintage":
                return new EffectConfig(contrast(saturation(0.5f), 0.9f), assets, PorterDuff.Mode.MULTIPLY, 200);
            case "glow":
                return new EffectConfig(contrast(saturation(1.1f), 1.05f), assets, PorterDuff.Mode.SCREEN, 180);
            case "dust":
                return new EffectConfig(saturation(0.8f), assets, PorterDuff.Mode.OVERLAY, 160);
            default:
                return new EffectConfig(null, assets, PorterDuff.Mode.SRC_OVER, 255);
        }
    }

    public static float[] saturation(float s) {
        android.graphics.ColorMatrix matrix = new android.graphics.ColorMatrix();
        matrix.setSaturation(s);
        return matrix.getArray();
    }

    /**
     * Scales each colour channel about mid-grey.
     */
    public static float[] contrast(float[] m, float c) {
        // The offset that holds mid-grey in place. For c = 1.15, t = 128 × (1 − 1.15) = −19.2, so
        // a channel at 128 maps to 128 × 1.15 − 19.2 = 128, while 200 maps to 230 − 19.2 = 210.8.
        float t = 128f * (1f - c);
        // The clone keeps the alpha row (row 3) as it was; only the three colour rows are
        // rewritten below.
        float[] out = m.clone();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 5; col++) {
                out[row * 5 + col] = m[row * 5 + col] * c;
            }
            // The offset column was already scaled with the rest of its row, so a prior offset o
            // ends as o × c + t.
            out[row * 5 + 4] += t;
        }
        return out;
    }
}
