/*
 * Writes each dependency straight into a package-visible field of PlaylistFragment, with one
 * static overload per dependency type, so the argument's static type selects the field. For that
 * reason the fields cannot be private, and this class must stay in the fragment's package. Every
 * assignment is unconditional: a null is stored as given, and a repeated call overwrites the
 * earlier value.
 */
package com.dv.apps.purpleplayer.ui.library.playlist.contents;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.ArtistRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of PlaylistFragment. AppComponentImpl calls one overload per dependency.
 */
public final class PlaylistFragmentInjector {
  /**
   * Holds only static helpers and is never instantiated.
   */
  private PlaylistFragmentInjector() {
  }

  public static void inject(PlaylistFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(PlaylistFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(PlaylistFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(PlaylistFragment instance, ArtistRepository artistRepository) {
    instance.artistRepository = artistRepository;
  }

  public static void inject(PlaylistFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
