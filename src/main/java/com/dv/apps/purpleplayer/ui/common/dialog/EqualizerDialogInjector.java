/*
 * Static setters that fill EqualizerDialog's injected fields, one overload per dependency; they
 * set the fields directly, so those fields must stay visible within the package.
 */
package com.dv.apps.purpleplayer.ui.common.dialog;

import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of EqualizerDialog. AppComponentImpl calls one overload per dependency.
 */
public final class EqualizerDialogInjector {
  /**
   * Only static methods here; the class is never instantiated.
   */
  private EqualizerDialogInjector() {
  }

  public static void inject(EqualizerDialog instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void inject(EqualizerDialog instance, PlayerController playerController) {
    instance.playerController = playerController;
  }
}
