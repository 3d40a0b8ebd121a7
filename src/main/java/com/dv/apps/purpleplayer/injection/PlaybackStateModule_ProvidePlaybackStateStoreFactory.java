/*
 * Turns a PlaybackStateDatabase into a PlaybackStateRepository by passing it to
 * CacheModule.providePlaybackStateStore(). The database provider is the only input and is read
 * each time get() runs. Every repository this factory builds therefore sits on whatever database
 * that provider returns at that moment.
 */
package com.dv.apps.purpleplayer.injection;

import com.dv.apps.purpleplayer.player.persistence.PlaybackStateDatabase;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a PlaybackStateRepository through CacheModule.providePlaybackStateStore(). Named
 * PlaybackStateModule as AppComponentImpl calls it, although the method lives in CacheModule.
 * create() only stores what it is given; get() builds.
 */
public final class PlaybackStateModule_ProvidePlaybackStateStoreFactory implements Factory<PlaybackStateRepository> {
  private final CacheModule module;

  /**
   * Called inside get() only, never at construction, so building the factory does not build a
   * database.
   */
  private final Provider<PlaybackStateDatabase> playbackStateDatabaseProvider;

  public PlaybackStateModule_ProvidePlaybackStateStoreFactory(CacheModule module, Provider<PlaybackStateDatabase> playbackStateDatabaseProvider) {
    this.module = module;
    this.playbackStateDatabaseProvider = playbackStateDatabaseProvider;
  }

  @Override
  public PlaybackStateRepository get() {
    // A null from the module method throws a NullPointerException with this message instead of
    // returning null.
    return Preconditions.checkNotNull(module.providePlaybackStateStore(playbackStateDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlaybackStateModule_ProvidePlaybackStateStoreFactory create(CacheModule module, Provider<PlaybackStateDatabase> playbackStateDatabaseProvider) {
    return new PlaybackStateModule_ProvidePlaybackStateStoreFactory(module, playbackStateDatabaseProvider);
  }
}
