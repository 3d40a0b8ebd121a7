/*
 * Builds a LibraryRepository from a Context and a PreferenceStore by calling
 * AppModule.provideLibraryRepository() with them. Both providers are held unresolved and read
 * afresh, context first, whenever get() runs. Whether each get() returns the same repository
 * therefore depends on those providers and on the module method.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;

import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a LibraryRepository through AppModule.provideLibraryRepository(). Named ModelModule as
 * AppComponentImpl calls it, although the method lives in AppModule. create() only stores what it
 * is given; get() builds.
 */
public final class ModelModule_ProvideLibraryRepositoryFactory implements Factory<LibraryRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * Every argument is stored as given and none is checked for null here, so a missing provider
   * shows up only when get() dereferences it.
   */
  public ModelModule_ProvideLibraryRepositoryFactory(AppModule module, Provider<Context> contextProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public LibraryRepository get() {
    // The module method runs once per get(); a null result makes checkNotNull throw a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLibraryRepository(contextProvider.get(), preferenceStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModelModule_ProvideLibraryRepositoryFactory create(AppModule module, Provider<Context> contextProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    return new ModelModule_ProvideLibraryRepositoryFactory(module, contextProvider, preferenceStoreProvider);
  }
}
