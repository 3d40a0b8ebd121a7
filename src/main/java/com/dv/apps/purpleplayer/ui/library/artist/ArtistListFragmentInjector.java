/*
 * Sets each injected field of ArtistListFragment through its own static overload, picked by the
 * type of the second argument. All four fields must be set before the fragment's onCreateView
 * reads albumRepository and playlistRepository.
 */
package com.dv.apps.purpleplayer.ui.library.artist;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of ArtistListFragment. AppComponentImpl calls one overload per dependency.
 */
public final class ArtistListFragmentInjector {
  /**
   * Never instantiated; the class only holds static setters.
   */
  private ArtistListFragmentInjector() {
  }

  public static void inject(ArtistListFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(ArtistListFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(ArtistListFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(ArtistListFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
