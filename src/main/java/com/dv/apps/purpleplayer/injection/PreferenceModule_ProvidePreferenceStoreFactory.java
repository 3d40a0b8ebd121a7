/*
 * Builds a PreferenceStore by giving AppModule.providePreferenceStore() a Context and a
 * SharedPreferences, both read from providers only when get() runs, context first. Each get()
 * calls the module method again. A single shared store therefore relies on that method or on how
 * the caller wraps this factory.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;
import android.content.SharedPreferences;

import com.dv.apps.purpleplayer.data.store.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a PreferenceStore through AppModule.providePreferenceStore(). Named PreferenceModule as
 * AppComponentImpl calls it, although the method lives in AppModule. create() only stores what it
 * is given; get() builds.
 */
public final class PreferenceModule_ProvidePreferenceStoreFactory implements Factory<PreferenceStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores the module and both providers without reading them; nothing is resolved until the first
   * get().
   */
  public PreferenceModule_ProvidePreferenceStoreFactory(AppModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferenceStore get() {
    // A null from the module method makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.providePreferenceStore(contextProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreferenceModule_ProvidePreferenceStoreFactory create(AppModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferenceModule_ProvidePreferenceStoreFactory(module, contextProvider, sharedPreferencesProvider);
  }
}
