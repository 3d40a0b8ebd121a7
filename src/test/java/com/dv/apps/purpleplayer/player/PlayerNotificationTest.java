/*
 * Checks the notification PlayerService posts while the graph's controller plays a three-song
 * queue. While playing, it is the foreground notification with the song's title and artist. Once
 * paused, the service leaves the foreground but the notification stays posted, and its third
 * action skips to the next song. LinkedSession and LinkedController are shadows sharing a static
 * map from session token to metadata, so any controller made from a session's token reads what
 * that session last set. JockeyBrowserServiceTest uses them too.
 */
package com.dv.apps.purpleplayer.player;

import static com.dv.apps.purpleplayer.TestLibrary.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;

import java.util.IdentityHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayerNotificationTest.LinkedSession.class,
        PlayerNotificationTest.LinkedController.class})
public class PlayerNotificationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Robolectric's media controllers don't see their session's metadata, as Android's do; these
     * two link each controller to the session whose token it was made with. Robolectric's tokens
     * of different sessions are equal, so they are told apart as objects.
     */
    @Implements(MediaSession.class)
    public static class LinkedSession extends ShadowMediaSession {
        /**
         * Static, so every session and controller in the test process share it, and an identity
         * map, so sessions whose tokens are equal stay separate.
         */
        static final Map<MediaSession.Token, MediaMetadata> metadata = new IdentityHashMap<>();

        @RealObject
        MediaSession session;

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            // Stores the metadata under the session's own token object, the key LinkedController
            // looks up.
            LinkedSession.metadata.put(session.getSessionToken(), metadata);
        }
    }

    @Implements(MediaController.class)
    public static class LinkedController extends ShadowMediaController {
        @RealObject
        MediaController controller;

        @Implementation
        @Override
        protected MediaMetadata getMetadata() {
            // Gives null when the token belongs to a session that never set metadata, or is a
            // different token object.
            return LinkedSession.metadata.get(controller.getSessionToken());
        }
    }

    @Test
    public void notificationShowsTheCurrentSongAndWorksThePlayer() throws Exception {
        PlayerRig rig = new PlayerRig(folder.getRoot(), "A", "B", "C");
        PlayerService service = rig.startService();
        PlayerController player = rig.controller();
        // Starts the queue at index 1, song B, which the notification then shows.
        player.setQueue(rig.songs, 1);
        idle();

        // The last notification given to startForeground, which is the one shown while playing.
        Notification playing = shadowOf(service).getLastForegroundNotification();
        assertEquals("B", playing.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Artist B", playing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Paused, the service leaves the foreground and the notification stays.
        player.pause();
        idle();
        assertTrue(shadowOf(service).isForegroundStopped());
        NotificationManager manager = rig.app.getSystemService(NotificationManager.class);
        // Read from the notification manager because it is no longer the foreground one; index 0
        // takes the first notification posted.
        Notification paused = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("B", paused.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Its buttons are previous, play/pause and skip.
        service.onStartCommand(shadowOf(paused.actions[2].actionIntent).getSavedIntent(), 0, 1);
        idle();
        // Skipping from B moves to C, the next song in the queue.
        assertEquals("C", player.getNowPlaying().toBlocking().first().getTitle());
    }
}
