/*
 * Assigns the two package-private dependencies of a PlaybackHolder; the overloads are told apart
 * by argument type, and each one only writes its own field.
 */
package com.dv.apps.purpleplayer.player;

import com.dv.apps.purpleplayer.data.store.ArtistRepository;
import com.dv.apps.purpleplayer.player.browser.JockeyBrowserModule;

public final class PlaybackHolderInjector {
  private PlaybackHolderInjector() {
  }

  public static void inject(PlaybackHolder instance, ArtistRepository artistRepository) {
    instance.artistRepository = artistRepository;
  }

  /**
   * This must run before a session client asks to play a media id, because that command reads
   * browserModule.
   */
  public static void inject(PlaybackHolder instance, JockeyBrowserModule browserModule) {
    instance.browserModule = browserModule;
  }
}
