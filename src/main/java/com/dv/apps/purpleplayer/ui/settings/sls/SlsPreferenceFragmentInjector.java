/*
 * Static setters that write SlsPreferenceFragment's package-private injected fields, one overload
 * per dependency type. The private constructor means the class is used only through these static
 * methods.
 */
package com.dv.apps.purpleplayer.ui.settings.sls;

import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of SlsPreferenceFragment. AppComponentImpl calls one overload per dependency.
 */
public final class SlsPreferenceFragmentInjector {
  private SlsPreferenceFragmentInjector() {
  }

  public static void inject(SlsPreferenceFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void inject(SlsPreferenceFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }
}
