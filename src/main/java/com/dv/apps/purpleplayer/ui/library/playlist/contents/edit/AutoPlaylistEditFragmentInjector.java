/*
 * Stores each dependency directly in an AutoPlaylistEditFragment field. The argument's type picks
 * the overload, so the two calls are independent and can run in either order.
 */
package com.dv.apps.purpleplayer.ui.library.playlist.contents.edit;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;

/**
 * Sets the injected fields of AutoPlaylistEditFragment. AppComponentImpl calls one overload per dependency.
 */
public final class AutoPlaylistEditFragmentInjector {
  /**
   * The private constructor keeps this holder of static setters from being instantiated elsewhere.
   */
  private AutoPlaylistEditFragmentInjector() {
  }

  /**
   * Assigns the argument as given; a null leaves the field null without failing.
   */
  public static void inject(AutoPlaylistEditFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(AutoPlaylistEditFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }
}
