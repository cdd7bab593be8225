/*
 * Links Glide's startup to the app's own GlideModule. Glide builds this class with a Context, then
 * calls applyOptions and registerComponents, and both pass through unchanged to the app module.
 * The manifest-parsing answer also comes from the app module, and no module classes are excluded.
 * getRequestManagerFactory makes Glide create ImageManager objects wherever it would otherwise
 * create a plain RequestManager, so every request manager the app gets has ImageManager's
 * behaviour.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import app.editor.ImageManager;

/**
 * The glue Glide's annotation processor generates for the app's module: Glide finds this class by
 * name, applies the app's GlideModule, and makes every request manager an ImageManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final com.selnedex.glittereffect.u.GlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new com.selnedex.glittereffect.u.GlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class found elsewhere is skipped.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // The four arguments Glide supplies go straight to ImageManager, so it is set up
                // exactly as the base RequestManager would be.
                return new ImageManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
