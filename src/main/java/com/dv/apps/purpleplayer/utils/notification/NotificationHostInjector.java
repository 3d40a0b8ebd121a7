/*
 * Static setter that writes NotificationHost's package-private playbackStateRepository field; the
 * private constructor keeps the class from being instantiated.
 */
package com.dv.apps.purpleplayer.utils.notification;

import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository;

public final class NotificationHostInjector {
  private NotificationHostInjector() {
  }

  public static void inject(NotificationHost instance, PlaybackStateRepository playbackStateRepository) {
    instance.playbackStateRepository = playbackStateRepository;
  }
}
