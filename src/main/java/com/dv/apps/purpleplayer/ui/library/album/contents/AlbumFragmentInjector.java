/*
 * Sets each injected field of AlbumFragment through its own static overload, picked by the type of
 * the second argument. The fields must be set before onCreateView reads them.
 */
package com.dv.apps.purpleplayer.ui.library.album.contents;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of AlbumFragment. AppComponentImpl calls one overload per dependency.
 */
public final class AlbumFragmentInjector {
  /**
   * Never instantiated; the class only holds static setters.
   */
  private AlbumFragmentInjector() {
  }

  public static void inject(AlbumFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(AlbumFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(AlbumFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(AlbumFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
