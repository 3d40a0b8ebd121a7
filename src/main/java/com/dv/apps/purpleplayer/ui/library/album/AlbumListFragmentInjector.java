/*
 * Sets each injected field of AlbumListFragment through its own static overload, picked by the
 * type of the second argument. Every field must be set before onCreateView reads it.
 */
package com.dv.apps.purpleplayer.ui.library.album;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of AlbumListFragment. AppComponentImpl calls one overload per dependency.
 */
public final class AlbumListFragmentInjector {
  /**
   * Never instantiated; the class only holds static setters.
   */
  private AlbumListFragmentInjector() {
  }

  public static void inject(AlbumListFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(AlbumListFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(AlbumListFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }
}
