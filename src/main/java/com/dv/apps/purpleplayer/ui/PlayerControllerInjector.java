/*
 * Writes the field that ThemedActivity declares, which is separate from BaseActivity's hidden
 * field of the same name.
 */
package com.dv.apps.purpleplayer.ui;

import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets ThemedActivity's own player controller. Named after what it injects, not after its target.
 */
public final class PlayerControllerInjector {
  private PlayerControllerInjector() {
  }

  public static void inject(ThemedActivity instance, PlayerController playerController) {
    instance.playerController = playerController;
  }
}
