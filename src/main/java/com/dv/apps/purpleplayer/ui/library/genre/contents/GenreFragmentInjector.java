/*
 * Assigns GenreFragment's injected fields, with one static overload per dependency, chosen by the
 * parameter type. The four calls write four separate fields, so any order works, as long as all of
 * them come before onCreateView uses the player and the album repository.
 */
package com.dv.apps.purpleplayer.ui.library.genre.contents;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of GenreFragment. AppComponentImpl calls one overload per dependency.
 */
public final class GenreFragmentInjector {
  /**
   * Holds only static methods and is never instantiated.
   */
  private GenreFragmentInjector() {
  }

  public static void inject(GenreFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(GenreFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(GenreFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(GenreFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
