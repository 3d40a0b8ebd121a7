package com.dv.apps.purpleplayer.ui.common.dialog;

import com.dv.apps.purpleplayer.data.store.PlaylistRepository;

/**
 * Sets the injected fields of EqualizerDialog. AppComponentImpl calls one overload per dependency.
 */
public final class EqualizerDialogInjector {
  private EqualizerDialogInjector() {
  }

  public static void inject(EqualizerDialog instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }
}
