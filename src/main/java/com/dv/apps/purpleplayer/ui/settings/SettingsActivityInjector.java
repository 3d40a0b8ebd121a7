/*
 * Static setters that write SettingsActivity's injected fields directly, one overload per
 * dependency type. The fields must stay non-private for these assignments to compile.
 */
package com.dv.apps.purpleplayer.ui.settings;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;

/**
 * Sets the injected fields of SettingsActivity. AppComponentImpl calls one overload per dependency.
 */
public final class SettingsActivityInjector {
  /**
   * Private, so the class is used only through its static methods.
   */
  private SettingsActivityInjector() {
  }

  public static void inject(SettingsActivity instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(SettingsActivity instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
