/*
 * Produces a blurred copy of a bitmap using RenderScript's intrinsic blur. By default it first
 * rescales the source to fit 800 pixels and then blurs it with radius 25.
 */
package app.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurProcessor {

    public Context context;
    public float maxSize;
    public int blurRadius;

    public BlurProcessor(Context context) {
        this.context = context;
        blurRadius = 25;
        maxSize = 800;
    }

    public Bitmap blur(Bitmap sourceBitmap) {
        RenderScript rs = RenderScript.create(context);
        try {
            // Scales so that the larger side becomes maxSize. For example, 1600x1200 gives
            // min(0.5, 0.667) = 0.5, so 800x600. Smaller images are enlarged: 400x300 gives a
            // ratio of 2, so 800x600 again.
            if (this.maxSize > 0) {
                float ratioX = this.maxSize / sourceBitmap.getWidth();
                float ratioY = this.maxSize / sourceBitmap.getHeight();
                float ratio = Math.min(ratioX, ratioY);
                int width = Math.round(sourceBitmap.getWidth() * ratio);
                int height = Math.round(sourceBitmap.getHeight() * ratio);
                sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, true);
            }
            Bitmap blurredBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Allocation input = Allocation.createFromBitmap(rs, sourceBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_GRAPHICS_TEXTURE);
            Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, input.getElement());
            // The intrinsic accepts radii above 0 up to 25, so 25 is the strongest blur.
            scriptIntrinsicBlur.setRadius(this.blurRadius);
            scriptIntrinsicBlur.setInput(input);
            scriptIntrinsicBlur.forEach(output);
            output.copyTo(blurredBitmap);
            return blurredBitmap;
        } finally {
            // Releases the RenderScript context even when creating the bitmap or the allocations
            // throws.
            rs.destroy();
        }
    }
}
