/*
 * Static setters that write SettingsFragment's package-private injected fields, one overload per
 * dependency. The private constructor keeps the class from being instantiated.
 */
package com.dv.apps.purpleplayer.ui.settings;

import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of SettingsFragment. AppComponentImpl calls one overload per dependency.
 */
public final class SettingsFragmentInjector {
  private SettingsFragmentInjector() {
  }

  public static void inject(SettingsFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void inject(SettingsFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }
}
