/*
 * Static setters that fill SongFragment's injected fields, one overload per dependency type. They
 * assign the package-private fields directly, so they must stay in SongFragment's package.
 */
package com.dv.apps.purpleplayer.ui.library.song;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of SongFragment. AppComponentImpl calls one overload per dependency.
 */
public final class SongFragmentInjector {
  /**
   * Holds only static methods, so it is never instantiated.
   */
  private SongFragmentInjector() {
  }

  public static void inject(SongFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(SongFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(SongFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(SongFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
