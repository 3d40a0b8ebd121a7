/*
 * Dagger factory for ImageCache. The constructor and create only hold the module and the loader
 * provider; each get pulls a loader from that provider and passes it to provideImageCache.
 */
package com.dv.apps.purpleplayer.image.cache.modules;

import com.dv.apps.purpleplayer.image.cache.store.ImageCache;
import com.dv.apps.purpleplayer.image.load.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a ImageCache through ImageCacheConfigModule.provideImageCache(). Named
 * ImageLoaderModule as AppComponentImpl calls it, although the method lives in
 * ImageCacheConfigModule. create() only stores what it is given; get() builds.
 */
public final class ImageLoaderModule_ProvideImageCacheFactory implements Factory<ImageCache> {
  private final ImageCacheConfigModule module;

  private final Provider<ImageLoader> imageLoaderProvider;

  public ImageLoaderModule_ProvideImageCacheFactory(ImageCacheConfigModule module, Provider<ImageLoader> imageLoaderProvider) {
    this.module = module;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public ImageCache get() {
    // Every get builds a new cache around whatever loader the provider yields; checkNotNull turns
    // a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideImageCache(imageLoaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ImageLoaderModule_ProvideImageCacheFactory create(ImageCacheConfigModule module, Provider<ImageLoader> imageLoaderProvider) {
    return new ImageLoaderModule_ProvideImageCacheFactory(module, imageLoaderProvider);
  }
}
