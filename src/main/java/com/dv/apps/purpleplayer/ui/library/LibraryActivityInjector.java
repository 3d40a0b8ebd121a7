/*
 * Static setters that fill LibraryActivity's injected fields, one overload per dependency; they
 * set the fields directly, so those fields must stay visible within the package.
 */
package com.dv.apps.purpleplayer.ui.library;

import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of LibraryActivity. AppComponentImpl calls one overload per dependency.
 */
public final class LibraryActivityInjector {
  /**
   * Only static methods here; the class is never instantiated.
   */
  private LibraryActivityInjector() {
  }

  public static void inject(LibraryActivity instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void inject(LibraryActivity instance, PlayerController playerController) {
    instance.playerController = playerController;
  }
}
