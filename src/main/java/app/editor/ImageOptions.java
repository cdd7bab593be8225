/*
 * Glide request options subclass that overrides each chainable setter to return ImageOptions,
 * delegating to the superclass and casting, so chains stay typed as ImageOptions. It is final, and
 * ImageManager relies on withOptions to convert plain options into this type.
 */
package app.editor;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageOptions extends RequestOptions implements Cloneable {
    @Override
    public ImageOptions apply(BaseRequestOptions<?> other) {
        // Copies the values set in other onto these options, overriding values already present.
        return (ImageOptions) super.apply(other);
    }

    @Override
    public ImageOptions autoClone() {
        // After this call, a change to these options works on a copy instead of failing on locked
        // options.
        return (ImageOptions) super.autoClone();
    }

    @Override
    public ImageOptions clone() {
        // Returns an unlocked copy, so it can be changed even when these options are locked.
        return (ImageOptions) super.clone();
    }

    @Override
    public ImageOptions decode(Class resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }

    @Override
    public ImageOptions diskCacheStrategy(DiskCacheStrategy value) {
        return (ImageOptions) super.diskCacheStrategy(value);
    }

    @Override
    public ImageOptions downsample(DownsampleStrategy value) {
        return (ImageOptions) super.downsample(value);
    }

    @Override
    public ImageOptions lock() {
        // Locks through the superclass, which returns this same instance.
        return (ImageOptions) super.lock();
    }

    @Override
    public ImageOptions optionalCenterCrop() {
        return (ImageOptions) super.optionalCenterCrop();
    }

    @Override
    public ImageOptions optionalCenterInside() {
        return (ImageOptions) super.optionalCenterInside();
    }

    @Override
    public ImageOptions optionalFitCenter() {
        return (ImageOptions) super.optionalFitCenter();
    }

    @Override
    public ImageOptions override(int width, int height) {
        // Fixes the requested width and height in pixels.
        return (ImageOptions) super.override(width, height);
    }

    @Override
    public ImageOptions priority(Priority value) {
        return (ImageOptions) super.priority(value);
    }

    @Override
    public ImageOptions set(Option option, Object value) {
        return (ImageOptions) super.set(option, value);
    }

    @Override
    public ImageOptions signature(Key value) {
        // The key is mixed into cache keys, so changing it forces a fresh load of the same model.
        return (ImageOptions) super.signature(value);
    }

    @Override
    public ImageOptions skipMemoryCache(boolean flag) {
        // Bypasses only the memory cache; disk caching is set separately through
        // diskCacheStrategy.
        return (ImageOptions) super.skipMemoryCache(flag);
    }

    @Override
    public ImageOptions useAnimationPool(boolean flag) {
        return (ImageOptions) super.useAnimationPool(flag);
    }

    /**
     * Passes options to the superclass apply() and returns the result typed as ImageOptions;
     * ImageManager uses this to wrap options that are not already ImageOptions.
     */
    public ImageOptions withOptions(BaseRequestOptions<?> options) {
        return (ImageOptions) super.apply(options);
    }
}
