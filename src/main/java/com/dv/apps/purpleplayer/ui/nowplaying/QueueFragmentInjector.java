/*
 * Fills QueueFragment's three dependency fields, one static overload per dependency type. Each
 * call overwrites only its own field, so order does not matter and repeating a call replaces the
 * earlier value.
 */
package com.dv.apps.purpleplayer.ui.nowplaying;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of QueueFragment. AppComponentImpl calls one overload per dependency.
 */
public final class QueueFragmentInjector {
  private QueueFragmentInjector() {
  }

  public static void inject(QueueFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(QueueFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  /**
   * The field is assigned directly, so renaming it or making it private in QueueFragment breaks
   * this class.
   */
  public static void inject(QueueFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }
}
