/*
 * Builds an AlbumRepository by passing a Context and a PreferenceStore, read from their providers
 * in that order inside get(), to NetworkModule.provideAlbumRepository(). That module method
 * constructs a new repository on every call, so this factory on its own never shares one; repeated
 * get() calls give distinct repositories.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a AlbumRepository through NetworkModule.provideAlbumRepository(). Named LibraryModule
 * as AppComponentImpl calls it, although the method lives in NetworkModule. create() only stores
 * what it is given; get() builds.
 */
public final class LibraryModule_ProvideAlbumRepositoryFactory implements Factory<AlbumRepository> {
  /**
   * NetworkModule has no fields, so any instance of it gives the same result.
   */
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  public LibraryModule_ProvideAlbumRepositoryFactory(NetworkModule module, Provider<Context> contextProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public AlbumRepository get() {
    // A null from the module method ends in a NullPointerException with this message rather than a
    // null repository.
    return Preconditions.checkNotNull(module.provideAlbumRepository(contextProvider.get(), preferenceStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LibraryModule_ProvideAlbumRepositoryFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    return new LibraryModule_ProvideAlbumRepositoryFactory(module, contextProvider, preferenceStoreProvider);
  }
}
