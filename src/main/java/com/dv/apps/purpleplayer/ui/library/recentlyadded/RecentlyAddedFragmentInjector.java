/*
 * Writes each dependency straight into a package-visible field of RecentlyAddedFragment, with one
 * static overload per dependency type, chosen by the argument's static type. For that reason the
 * fields cannot be private, and this class must stay in the fragment's package. Each call
 * overwrites its field unconditionally, null included.
 */
package com.dv.apps.purpleplayer.ui.library.recentlyadded;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of RecentlyAddedFragment. AppComponentImpl calls one overload per dependency.
 */
public final class RecentlyAddedFragmentInjector {
  /**
   * Holds only static helpers and is never instantiated.
   */
  private RecentlyAddedFragmentInjector() {
  }

  public static void inject(RecentlyAddedFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(RecentlyAddedFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(RecentlyAddedFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(RecentlyAddedFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
