/*
 * Static setters that each write one dependency into PlayerControllerFragment's package-visible
 * @Inject fields. The overloads differ only in parameter type, so the argument's type decides
 * which field is set; two repositories of different types can never land in each other's field.
 */
package com.dv.apps.purpleplayer.ui.nowplaying;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of PlayerControllerFragment. AppComponentImpl calls one overload per dependency.
 */
public final class PlayerControllerFragmentInjector {
  /**
   * Private, since the class holds only static methods and is never instantiated.
   */
  private PlayerControllerFragmentInjector() {
  }

  public static void inject(PlayerControllerFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(PlayerControllerFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(PlayerControllerFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(PlayerControllerFragment instance, LibraryRepository libraryRepository) {
    instance.libraryRepository = libraryRepository;
  }
}
