/*
 * Static setters that each write one dependency into NowPlayingFragment's package-visible @Inject
 * fields; the overloads differ only in parameter type, so the argument's type picks the field, and
 * sharing the fragment's package is what lets them reach it.
 */
package com.dv.apps.purpleplayer.ui.nowplaying;

import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of NowPlayingFragment. AppComponentImpl calls one overload per dependency.
 */
public final class NowPlayingFragmentInjector {
  /**
   * Private, since the class holds only static methods.
   */
  private NowPlayingFragmentInjector() {
  }

  public static void inject(NowPlayingFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void inject(NowPlayingFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void inject(NowPlayingFragment instance, PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }
}
