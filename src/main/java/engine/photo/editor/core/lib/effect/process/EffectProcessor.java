/*
 * Keeps one image and one effect between calls. The caller sets the image, and optionally a
 * config, then calls render, which reads both fields at that moment; reset clears both so the next
 * picture starts without an effect. Each render builds a fresh output bitmap, looks up the filter
 * folder through AppConfig with the stored context, and decodes the overlay files anew.
 */
package engine.photo.editor.core.lib.effect.process;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import app.editor.AppConfig;

/**
 * Renders an EffectConfig on a Bitmap with the platform's own drawing: the colour matrix as a
 * colour filter, then each asset bitmap of the filter folder stretched over the picture with the
 * effect's blend mode. The source bitmap is never changed.
 */
public class EffectProcessor {
    public Context context;
    public Bitmap image;
    public EffectConfig config;

    public EffectProcessor(Context context) {
        this.context = context;
    }

    public void reset() {
        this.image = null;
        this.config = null;
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }

    public void setConfig(EffectConfig effectConfig) {
        this.config = effectConfig;
    }

    /**
     * Returns a new bitmap the size of the image; with no effect set, an unfiltered copy.
     */
    public Bitmap render() {
        // The image must be set before render; with it null, getWidth throws.
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (config != null && config.colorMatrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(config.colorMatrix)));
        }
        // Drawn at (0, 0) unscaled, since the output has the image's exact size.
        canvas.drawBitmap(image, 0, 0, paint);
        if (config != null && config.assetFiles != null) {
            String dir = AppConfig.getInstance().getFilterDir(context);
            Rect dst = new Rect(0, 0, out.getWidth(), out.getHeight());
            Paint blend = new Paint(Paint.FILTER_BITMAP_FLAG);
            blend.setXfermode(new PorterDuffXfermode(config.blendMode));
            blend.setAlpha(config.blendAlpha);
            for (String file : config.assetFiles) {
                Bitmap asset = BitmapFactory.decodeFile(AppConfig.getInstance().joinPath(dir, file));
                // A file that does not decode is skipped, so a missing overlay leaves just the
                // colour-filtered photo.
                if (asset != null) {
                    canvas.drawBitmap(asset, null, dst, blend);
                    // Each overlay is freed as soon as it is drawn, so at most one decoded overlay
                    // is held at a time.
                    asset.recycle();
                }
            }
            // Blending may add alpha where the photo had none; keep the photo's own shape.
            Paint mask = new Paint();
            // DST_IN keeps the output only where the source image has alpha, multiplying the
            // output's alpha by the image's.
            mask.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(image, 0, 0, mask);
        }
        return out;
    }
}
