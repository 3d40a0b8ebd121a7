/*
 * Builds a PlaylistRepository from a Context, an AlbumRepository and an ArtistRepository by
 * passing them, read from their providers in that order, to
 * NetworkModule.providePlaylistRepository(). That method constructs a new PlaylistRepository every
 * time, and this factory runs it on every get(), so repeated calls give separate repositories
 * unless the caller caches one. The album and artist repositories passed in are whatever their
 * providers return at that call.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.ArtistRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a PlaylistRepository through NetworkModule.providePlaylistRepository(). Named
 * PlaylistModule as AppComponentImpl calls it, although the method lives in NetworkModule.
 * create() only stores what it is given; get() builds.
 */
public final class PlaylistModule_ProvidePlaylistRepositoryFactory implements Factory<PlaylistRepository> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Read only inside get(), so an album repository is not obtained until a playlist repository is
   * first asked for.
   */
  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<ArtistRepository> artistRepositoryProvider;

  public PlaylistModule_ProvidePlaylistRepositoryFactory(NetworkModule module, Provider<Context> contextProvider, Provider<AlbumRepository> albumRepositoryProvider, Provider<ArtistRepository> artistRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.albumRepositoryProvider = albumRepositoryProvider;
    this.artistRepositoryProvider = artistRepositoryProvider;
  }

  @Override
  public PlaylistRepository get() {
    // A null from the module method throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePlaylistRepository(contextProvider.get(), albumRepositoryProvider.get(), artistRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlaylistModule_ProvidePlaylistRepositoryFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<AlbumRepository> albumRepositoryProvider, Provider<ArtistRepository> artistRepositoryProvider) {
    return new PlaylistModule_ProvidePlaylistRepositoryFactory(module, contextProvider, albumRepositoryProvider, artistRepositoryProvider);
  }
}
