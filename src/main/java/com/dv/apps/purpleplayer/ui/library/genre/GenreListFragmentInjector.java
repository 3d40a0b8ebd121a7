/*
 * Assigns GenreListFragment's injected fields directly, with one static overload per dependency
 * type, chosen by the type of the second parameter. Each call writes a separate field, so they may
 * come in any order, but all must happen before the fragment's onCreateView reads the album and
 * playlist repositories.
 */
package com.dv.apps.purpleplayer.ui.library.genre;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of GenreListFragment. AppComponentImpl calls one overload per dependency.
 */
public final class GenreListFragmentInjector {
  /**
   * Holds only static methods and is never instantiated.
   */
  private GenreListFragmentInjector() {
  }

  public static void inject(GenreListFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(GenreListFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(GenreListFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(GenreListFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
