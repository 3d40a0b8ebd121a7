/*
 * Static setter that fills RatingDialog's injected field directly, so that field must stay visible
 * within the package.
 */
package com.dv.apps.purpleplayer.ui.common.dialog;

import com.dv.apps.purpleplayer.data.store.PlaylistRepository;

/**
 * Sets the injected fields of RatingDialog. AppComponentImpl calls one overload per dependency.
 */
public final class RatingDialogInjector {
  /**
   * Only static methods here; the class is never instantiated.
   */
  private RatingDialogInjector() {
  }

  public static void inject(RatingDialog instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }
}
