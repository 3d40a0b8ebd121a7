/*
 * Static setters that each write one dependency into SearchFragment's package-visible @Inject
 * fields. The overloads differ only in parameter type, so the argument's type decides which of the
 * four fields is set.
 */
package com.dv.apps.purpleplayer.ui.search;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of SearchFragment. AppComponentImpl calls one overload per dependency.
 */
public final class SearchFragmentInjector {
  /**
   * Private, since the class holds only static methods and is never instantiated.
   */
  private SearchFragmentInjector() {
  }

  public static void inject(SearchFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(SearchFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(SearchFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(SearchFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
