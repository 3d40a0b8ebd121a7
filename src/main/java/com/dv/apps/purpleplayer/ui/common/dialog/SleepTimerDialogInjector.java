/*
 * Static setters that fill SleepTimerDialog's injected fields, one overload per dependency; they
 * set the fields directly, so those fields must stay visible within the package.
 */
package com.dv.apps.purpleplayer.ui.common.dialog;

import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;

/**
 * Sets the injected fields of SleepTimerDialog. AppComponentImpl calls one overload per dependency.
 */
public final class SleepTimerDialogInjector {
  /**
   * Only static methods here; the class is never instantiated.
   */
  private SleepTimerDialogInjector() {
  }

  public static void inject(SleepTimerDialog instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(SleepTimerDialog instance, LibraryRepository libraryRepository) {
    instance.libraryRepository = libraryRepository;
  }
}
