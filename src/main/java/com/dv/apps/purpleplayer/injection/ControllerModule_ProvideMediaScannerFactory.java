/*
 * Builds a MediaScanner from a Context, a SearchIndex and SharedPreferences, each pulled from its
 * own provider, by handing them to ImageModule.provideMediaScanner(). Nothing is resolved at
 * construction; each get() asks all three providers again. That module method constructs a new
 * MediaScanner every time, so two calls give two scanners unless the caller keeps the first.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;
import android.content.SharedPreferences;

import com.dv.apps.purpleplayer.data.scan.MediaScanner;
import com.dv.apps.purpleplayer.data.search.SearchIndex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a MediaScanner through ImageModule.provideMediaScanner(). Named ControllerModule as
 * AppComponentImpl calls it, although the method lives in ImageModule. create() only stores what
 * it is given; get() builds.
 */
public final class ControllerModule_ProvideMediaScannerFactory implements Factory<MediaScanner> {
  private final ImageModule module;

  /**
   * Providers, not values, are stored so each dependency is only looked up when get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SearchIndex> searchIndexProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ControllerModule_ProvideMediaScannerFactory(ImageModule module, Provider<Context> contextProvider, Provider<SearchIndex> searchIndexProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.searchIndexProvider = searchIndexProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MediaScanner get() {
    // Arguments are fetched left to right, context first; a null result trips checkNotNull, which
    // throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideMediaScanner(contextProvider.get(), searchIndexProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideMediaScannerFactory create(ImageModule module, Provider<Context> contextProvider, Provider<SearchIndex> searchIndexProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ControllerModule_ProvideMediaScannerFactory(module, contextProvider, searchIndexProvider, sharedPreferencesProvider);
  }
}
