/*
 * Writes each of ArtistFragment's injected fields by plain assignment, with one static overload
 * per dependency type, chosen at compile time by the type of the second parameter. This works
 * because those fields have no access modifier and this class is in the same package. Each
 * overload writes a different field, so the calls may come in any order, but all of them must
 * finish before the fragment's onCreateView reads the fields.
 */
package com.dv.apps.purpleplayer.ui.library.artist.contents;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.image.cache.store.ImageCache;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of ArtistFragment. AppComponentImpl calls one overload per dependency.
 */
public final class ArtistFragmentInjector {
  /**
   * Holds only static methods and is never instantiated.
   */
  private ArtistFragmentInjector() {
  }

  public static void inject(ArtistFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(ArtistFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(ArtistFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(ArtistFragment instance, ImageCache imageCache) {
    instance.imageCache = imageCache;
  }

  public static void inject(ArtistFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void inject(ArtistFragment instance, LibraryRepository libraryRepository) {
    instance.libraryRepository = libraryRepository;
  }
}
