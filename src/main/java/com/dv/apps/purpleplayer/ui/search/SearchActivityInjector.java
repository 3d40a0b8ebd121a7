/*
 * Static setters that each write one dependency into SearchActivity's package-visible @Inject
 * fields; the overloads differ only in parameter type, so the argument's type picks the field.
 */
package com.dv.apps.purpleplayer.ui.search;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of SearchActivity. AppComponentImpl calls one overload per dependency.
 */
public final class SearchActivityInjector {
  /**
   * Private, since the class holds only static methods.
   */
  private SearchActivityInjector() {
  }

  public static void inject(SearchActivity instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(SearchActivity instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(SearchActivity instance, PlayerController playerController) {
    instance.playerController = playerController;
  }
}
