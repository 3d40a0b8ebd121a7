/*
 * Writes the repository into a PlayerService's package-private field; the field must be set before
 * onCreate builds the PlaybackHolder, which loads saved state from it.
 */
package com.dv.apps.purpleplayer.player;

import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository;

public final class PlayerServiceInjector {
  private PlayerServiceInjector() {
  }

  public static void inject(PlayerService instance, PlaybackStateRepository playbackStateRepository) {
    instance.playbackStateRepository = playbackStateRepository;
  }
}
