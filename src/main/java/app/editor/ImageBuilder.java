/*
 * Extends Glide's request builder so that chained calls keep returning ImageBuilder instead of the
 * base type. Every override delegates to the superclass and casts the result, so loading, caching
 * and transformation behaviour all come from the superclass. ImageManager.as creates these
 * builders, which is why its asBitmap, asGif and asDrawable results can be cast to ImageBuilder.
 * The casts hold only while the superclass returns this builder or a copy made from it.
 */
package app.editor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import android.content.Context;

public class ImageBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Takes the arguments the superclass expects: the Glide instance, the owning manager, the type
     * the loaded resource is transcoded to, and a context.
     */
    public ImageBuilder(Glide host, RequestManager manager, Class<TranscodeType> transcodeClass, Context context) {
        super(host, manager, transcodeClass, context);
    }

    @Override
    public ImageBuilder<TranscodeType> load(Integer resourceId) {
        // Loads an Android resource id as the model.
        return (ImageBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Both route through the superclass loads, which share one generic path, so object and string
     * models take the same path.
     */
    @Override
    public ImageBuilder<TranscodeType> load(Object model) {
        return (ImageBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public ImageBuilder<TranscodeType> load(String string) {
        return (ImageBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public ImageBuilder<TranscodeType> clone() {
        // Returns a separate copy, so options changed on it do not affect this builder.
        return (ImageBuilder) super.clone();
    }

    @Override
    public ImageBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // Replaces any listeners already set, unlike addListener, which appends to them.
        return (ImageBuilder) super.listener(listener);
    }

    @Override
    public ImageBuilder<TranscodeType> decode(Class resourceClass) {
        return (ImageBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public ImageBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy value) {
        return (ImageBuilder<TranscodeType>) super.diskCacheStrategy(value);
    }

    @Override
    public ImageBuilder<TranscodeType> downsample(DownsampleStrategy value) {
        return (ImageBuilder<TranscodeType>) super.downsample(value);
    }

    @Override
    public ImageBuilder<TranscodeType> lock() {
        // Locks through the superclass, which returns this same instance.
        return (ImageBuilder<TranscodeType>) super.lock();
    }

    @Override
    public ImageBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public ImageBuilder<TranscodeType> optionalCenterInside() {
        return (ImageBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public ImageBuilder<TranscodeType> optionalFitCenter() {
        return (ImageBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public ImageBuilder<TranscodeType> override(int width, int height) {
        return (ImageBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public ImageBuilder<TranscodeType> priority(Priority value) {
        return (ImageBuilder<TranscodeType>) super.priority(value);
    }

    @Override
    public ImageBuilder<TranscodeType> set(Option option, Object value) {
        return (ImageBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public ImageBuilder<TranscodeType> signature(Key value) {
        // The key becomes part of the cache key, so a different signature makes the same model
        // load again instead of coming from the cache.
        return (ImageBuilder<TranscodeType>) super.signature(value);
    }

    @Override
    public ImageBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        // Only the memory cache is bypassed; the disk cache still follows diskCacheStrategy.
        return (ImageBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    public ImageBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (ImageBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    public ImageBuilder<TranscodeType> addListener(RequestListener listener) {
        return (ImageBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public ImageBuilder<TranscodeType> apply(BaseRequestOptions<?> other) {
        // Merges the given options into this builder's options, and values set in other take
        // precedence.
        return (ImageBuilder<TranscodeType>) super.apply(other);
    }
}
