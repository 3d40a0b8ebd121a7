/*
 * Obtains SharedPreferences by handing a Context, fetched from its provider on each get(), to
 * AppModule.provideSharedPreferences(). The module method runs again every time. Whether callers
 * share one preferences object depends on that method and on any scoping the caller adds around
 * this factory.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a SharedPreferences through AppModule.provideSharedPreferences(). Named
 * SharedPreferencesModule as AppComponentImpl calls it, although the method lives in AppModule.
 * create() only stores what it is given; get() builds.
 */
public final class SharedPreferencesModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesModule_ProvideSharedPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module method makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SharedPreferencesModule_ProvideSharedPreferencesFactory create(AppModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }
}
