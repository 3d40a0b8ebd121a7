/*
 * Dagger factory for ImageLoader. The constructor and create only hold the module and the context
 * provider; each get asks the provider for a context and passes it to provideImageLoader.
 */
package com.dv.apps.purpleplayer.image.cache.modules;

import android.content.Context;

import com.dv.apps.purpleplayer.image.load.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a ImageLoader through ImageCacheConfigModule.provideImageLoader(). Named
 * ImageCacheModule as AppComponentImpl calls it, although the method lives in
 * ImageCacheConfigModule. create() only stores what it is given; get() builds.
 */
public final class ImageCacheModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final ImageCacheConfigModule module;

  private final Provider<Context> contextProvider;

  public ImageCacheModule_ProvideImageLoaderFactory(ImageCacheConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    // Every get builds a new loader, so a singleton binding depends on this factory being wrapped
    // in a caching provider; checkNotNull throws NullPointerException with this message if the
    // module returns null.
    return Preconditions.checkNotNull(module.provideImageLoader(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ImageCacheModule_ProvideImageLoaderFactory create(ImageCacheConfigModule module, Provider<Context> contextProvider) {
    return new ImageCacheModule_ProvideImageLoaderFactory(module, contextProvider);
  }
}
