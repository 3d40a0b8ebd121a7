/*
 * Dagger module that builds one ImageLoader from the context and one ImageCache around that same
 * loader; both are singletons, so every screen shares the kept images.
 */
package com.dv.apps.purpleplayer.image.cache.modules;

import android.content.Context;

import com.dv.apps.purpleplayer.image.cache.store.ImageCache;
import com.dv.apps.purpleplayer.image.load.ImageLoader;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The image loader and the cache in front of it. Public because the graph lives in another
 * package.
 */
@Module
public class ImageCacheConfigModule {

    @Provides
    @Singleton
    ImageLoader provideImageLoader(Context context) {
        return new ImageLoader(context);
    }

    /**
     * Takes the loader from the graph rather than making its own, so the cache and direct users of
     * the loader share one instance.
     */
    @Provides
    @Singleton
    ImageCache provideImageCache(ImageLoader loader) {
        return new ImageCache(loader);
    }
}
