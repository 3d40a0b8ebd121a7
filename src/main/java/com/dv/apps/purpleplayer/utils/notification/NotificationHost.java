/*
 * Posts the player's media notification for a service. The constructor creates the low-importance
 * channel; update rebuilds the notification from the session and the play state; cancel removes
 * it. Each of the three buttons is a PendingIntent that sends an action back to PlayerService.
 * playbackStateRepository must be set through NotificationHostInjector before update is called.
 */
package com.dv.apps.purpleplayer.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.app.NotificationCompat.MediaStyle;

import com.dv.apps.purpleplayer.player.PlayerService;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository;
import com.dv.apps.purpleplayer.utils.MediaNotificationBuilder;
import com.dv.apps.purpleplayerelite.R;

/**
 * Shows the player's media notification, built by {@link MediaNotificationBuilder} from the
 * session, with previous, play/pause and skip buttons. While music plays the notification keeps
 * the service in the foreground; paused, it stays and can be swiped away.
 */
public class NotificationHost {

    private static final String CHANNEL_ID = "player";
    private static final int NOTIFICATION_ID = 1;

    /**
     * Set by the graph.
     */
    PlaybackStateRepository playbackStateRepository;

    private final Service service;
    private final NotificationManager manager;

    public NotificationHost(Service service) {
        this.service = service;
        manager = (NotificationManager) service.getSystemService(Service.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on, where every notification must name one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.player_notification_channel),
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Shows the session's current song, or removes the notification when there is none: the
     * store holds a playback state exactly while the player has a queue.
     */
    public void update(MediaSessionCompat session, boolean playing) {
        if (!playbackStateRepository.hasState() || session.getController().getMetadata() == null) {
            cancel();
            return;
        }
        // The play/pause button's icon and label follow playing. setShowActionsInCompactView(0, 1,
        // 2) keeps all three buttons, by the order they were added, in the collapsed view.
        Notification notification = MediaNotificationBuilder
                .buildNotification(service, session, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_play)
                .addAction(R.drawable.ic_previous, service.getString(R.string.player_previous),
                        command(PlayerService.ACTION_PREVIOUS))
                .addAction(playing ? R.drawable.ic_pause : R.drawable.ic_play,
                        service.getString(playing ? R.string.player_pause : R.string.player_play),
                        command(PlayerService.ACTION_TOGGLE_PLAY))
                .addAction(R.drawable.ic_skip, service.getString(R.string.player_skip),
                        command(PlayerService.ACTION_SKIP))
                .setStyle(new MediaStyle()
                        .setMediaSession(session.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2))
                .build();
        if (playing) {
            // Posts the notification under the same id and keeps the service in the foreground
            // while music plays.
            service.startForeground(NOTIFICATION_ID, notification);
        } else {
            // false keeps the notification, now removable, and notify then replaces it with the
            // paused version.
            service.stopForeground(false);
            manager.notify(NOTIFICATION_ID, notification);
        }
    }

    public void cancel() {
        // true also drops the foreground notification, and manager.cancel covers one posted
        // through notify.
        service.stopForeground(true);
        manager.cancel(NOTIFICATION_ID);
    }

    private PendingIntent command(String action) {
        Intent intent = new Intent(service, PlayerService.class).setAction(action);
        // All commands share request code 0, but their intents differ by action, so each
        // PendingIntent stays separate rather than replacing another. FLAG_IMMUTABLE states the
        // mutability that newer Android versions require.
        return PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
