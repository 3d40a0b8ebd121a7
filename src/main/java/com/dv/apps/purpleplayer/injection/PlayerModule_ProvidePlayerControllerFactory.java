/*
 * Builds a PlayerController from a Context, a PreferenceStore and a PlaybackStateRepository, each
 * drawn from its own provider, by calling CacheModule.providePlayerController(). The three
 * providers are stored untouched and read only within get(), context first and the state
 * repository last. The module method runs on every call. Its dependencies therefore come into
 * being at the first get(), not when the factory is made.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;

import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a PlayerController through CacheModule.providePlayerController(). Named PlayerModule as
 * AppComponentImpl calls it, although the method lives in CacheModule. create() only stores what
 * it is given; get() builds.
 */
public final class PlayerModule_ProvidePlayerControllerFactory implements Factory<PlayerController> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<PlaybackStateRepository> playbackStateStoreProvider;

  /**
   * Stores the module and all three providers without reading any of them, so nothing is resolved
   * until the first get().
   */
  public PlayerModule_ProvidePlayerControllerFactory(CacheModule module, Provider<Context> contextProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<PlaybackStateRepository> playbackStateStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.playbackStateStoreProvider = playbackStateStoreProvider;
  }

  @Override
  public PlayerController get() {
    // A null controller makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePlayerController(contextProvider.get(), preferenceStoreProvider.get(), playbackStateStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlayerModule_ProvidePlayerControllerFactory create(CacheModule module, Provider<Context> contextProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<PlaybackStateRepository> playbackStateStoreProvider) {
    return new PlayerModule_ProvidePlayerControllerFactory(module, contextProvider, preferenceStoreProvider, playbackStateStoreProvider);
  }
}
