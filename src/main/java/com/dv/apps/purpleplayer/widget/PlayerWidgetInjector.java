/*
 * Sets PlayerWidget's playerController field, which its onReceive and onUpdate read afterwards.
 */
package com.dv.apps.purpleplayer.widget;

import com.dv.apps.purpleplayer.player.PlayerController;

public final class PlayerWidgetInjector {
  private PlayerWidgetInjector() {
  }

  public static void inject(PlayerWidget instance, PlayerController playerController) {
    instance.playerController = playerController;
  }
}
