/*
 * Static setters that fill the three package-private injected fields of SettingsScreen, one
 * overload per dependency type, so the argument's type picks the overload. The private constructor
 * keeps the class from being instantiated.
 */
package com.dv.apps.purpleplayer.ui.settings;

import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of SettingsScreen. AppComponentImpl calls one overload per dependency.
 */
public final class SettingsScreenInjector {
  private SettingsScreenInjector() {
  }

  public static void inject(SettingsScreen instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void inject(SettingsScreen instance, LibraryRepository libraryRepository) {
    instance.libraryRepository = libraryRepository;
  }

  public static void inject(SettingsScreen instance, PlayerController playerController) {
    instance.playerController = playerController;
  }
}
