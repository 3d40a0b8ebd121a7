/*
 * Writes a controller into a Listener's package-private field from outside it, so the graph can
 * fill that member.
 */
package com.dv.apps.purpleplayer.player;

public final class ListenerInjector {
  private ListenerInjector() {
  }

  public static void inject(ServicePlayerController.Listener instance, PlayerController playerController) {
    instance.playerController = playerController;
  }
}
