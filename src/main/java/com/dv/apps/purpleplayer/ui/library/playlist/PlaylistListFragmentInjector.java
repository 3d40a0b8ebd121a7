/*
 * Assigns PlaylistListFragment's injected fields directly, with one static overload per dependency
 * type, chosen by the type of the second parameter. Each call writes its own field, so the order
 * among them is free, but all must finish before onCreateView reads the playlist repository.
 */
package com.dv.apps.purpleplayer.ui.library.playlist;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of PlaylistListFragment. AppComponentImpl calls one overload per dependency.
 */
public final class PlaylistListFragmentInjector {
  /**
   * Holds only static methods and is never instantiated.
   */
  private PlaylistListFragmentInjector() {
  }

  public static void inject(PlaylistListFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(PlaylistListFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(PlaylistListFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(PlaylistListFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
