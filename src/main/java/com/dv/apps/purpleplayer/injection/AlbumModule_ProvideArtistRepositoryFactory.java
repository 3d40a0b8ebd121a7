/*
 * Dagger factory for ArtistRepository. It holds a NetworkModule and a context provider, and each
 * get builds a repository through provideArtistRepository with a context fetched from that
 * provider.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;

import com.dv.apps.purpleplayer.data.store.ArtistRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a ArtistRepository through NetworkModule.provideArtistRepository(). Named AlbumModule
 * as AppComponentImpl calls it, although the method lives in NetworkModule. create() only stores
 * what it is given; get() builds.
 */
public final class AlbumModule_ProvideArtistRepositoryFactory implements Factory<ArtistRepository> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public AlbumModule_ProvideArtistRepositoryFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArtistRepository get() {
    // Every get returns a new repository; checkNotNull throws NullPointerException with this
    // message if the module returns null.
    return Preconditions.checkNotNull(module.provideArtistRepository(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AlbumModule_ProvideArtistRepositoryFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new AlbumModule_ProvideArtistRepositoryFactory(module, contextProvider);
  }
}
