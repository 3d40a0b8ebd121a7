/*
 * Assigns the service's package-private fields one dependency per overload; the overload is chosen
 * by the argument's declared type, and no argument is checked for null.
 */
package com.dv.apps.purpleplayer.player.browser;

import com.dv.apps.purpleplayer.player.PlayerController;

public final class JockeyBrowserServiceInjector {
  private JockeyBrowserServiceInjector() {
  }

  public static void inject(JockeyBrowserService instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(JockeyBrowserService instance, JockeyBrowserModule browserModule) {
    instance.browserModule = browserModule;
  }

  public static void inject(JockeyBrowserService instance, JockeyBrowserCallback browserCallback) {
    instance.browserCallback = browserCallback;
  }
}
