/*
 * Supplies a PlaybackStateDatabase: get() reads a Context from its provider and hands it to
 * CacheModule.providePlaybackStateDatabase(). The Context is fetched anew and the module method
 * runs on every get(). Whether one database object is shared therefore depends on that method and
 * on how the caller wraps this factory.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;

import com.dv.apps.purpleplayer.player.persistence.PlaybackStateDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a PlaybackStateDatabase through CacheModule.providePlaybackStateDatabase(). Named
 * PlaybackDatabaseModule as AppComponentImpl calls it, although the method lives in CacheModule.
 * create() only stores what it is given; get() builds.
 */
public final class PlaybackDatabaseModule_ProvidePlaybackStateDatabaseFactory implements Factory<PlaybackStateDatabase> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  public PlaybackDatabaseModule_ProvidePlaybackStateDatabaseFactory(CacheModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaybackStateDatabase get() {
    // A null database makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePlaybackStateDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlaybackDatabaseModule_ProvidePlaybackStateDatabaseFactory create(CacheModule module, Provider<Context> contextProvider) {
    return new PlaybackDatabaseModule_ProvidePlaybackStateDatabaseFactory(module, contextProvider);
  }
}
