/*
 * Static setters that fill LibraryFragment's injected fields, one overload per dependency. They
 * set the fields directly, so those fields must stay visible within the package; every overload
 * must be called before the fragment's onCreate, which builds the view model from them.
 */
package com.dv.apps.purpleplayer.ui.library;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;

/**
 * Sets the injected fields of LibraryFragment. AppComponentImpl calls one overload per dependency.
 */
public final class LibraryFragmentInjector {
  /**
   * Only static methods here; the class is never instantiated.
   */
  private LibraryFragmentInjector() {
  }

  public static void inject(LibraryFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(LibraryFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(LibraryFragment instance, LibraryRepository libraryRepository) {
    instance.libraryRepository = libraryRepository;
  }

  public static void inject(LibraryFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
