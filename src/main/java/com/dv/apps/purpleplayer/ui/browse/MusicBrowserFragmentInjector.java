/*
 * Writes MusicBrowserFragment's package-private fields, one per overload chosen by the argument's
 * declared type; they must be in place before onCreateView reads them.
 */
package com.dv.apps.purpleplayer.ui.browse;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

/**
 * Sets the injected fields of MusicBrowserFragment. AppComponentImpl calls one overload per dependency.
 */
public final class MusicBrowserFragmentInjector {
  private MusicBrowserFragmentInjector() {
  }

  public static void inject(MusicBrowserFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void inject(MusicBrowserFragment instance, AlbumRepository albumRepository) {
    instance.albumRepository = albumRepository;
  }

  public static void inject(MusicBrowserFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }
}
