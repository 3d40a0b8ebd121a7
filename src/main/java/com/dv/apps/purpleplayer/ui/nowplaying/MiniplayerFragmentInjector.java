/*
 * Copies a player controller and a library repository into MiniplayerFragment's fields, one static
 * overload per type. No call reads the field the other writes.
 */
package com.dv.apps.purpleplayer.ui.nowplaying;

import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of MiniplayerFragment. AppComponentImpl calls one overload per dependency.
 */
public final class MiniplayerFragmentInjector {
  private MiniplayerFragmentInjector() {
  }

  public static void inject(MiniplayerFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  /**
   * Writes the field directly, so MiniplayerFragment must keep it non-private within this package.
   */
  public static void inject(MiniplayerFragment instance, LibraryRepository libraryRepository) {
    instance.libraryRepository = libraryRepository;
  }
}
