/*
 * Each overload writes one BaseActivity field directly, picked by the second argument's declared
 * type, so the dependencies can be set in any order; nothing is checked for null, and a later call
 * overwrites an earlier one.
 */
package com.dv.apps.purpleplayer.ui;

import com.dv.apps.purpleplayer.data.scan.MediaScanner;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of BaseActivity. AppComponentImpl calls one overload per dependency.
 */
public final class BaseActivityInjector {
  private BaseActivityInjector() {
  }

  public static void inject(BaseActivity instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void inject(BaseActivity instance, LibraryRepository libraryRepository) {
    instance.libraryRepository = libraryRepository;
  }

  /**
   * Sets only BaseActivity's field; ThemedActivity's own field of the same name is set by
   * PlayerControllerInjector.
   */
  public static void inject(BaseActivity instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(BaseActivity instance, MediaScanner mediaScanner) {
    instance.mediaScanner = mediaScanner;
  }
}
