/*
 * Connects a media browser client to JockeyBrowserService over a three-song library built by
 * PlayerRig. The browser service's binder is registered for its component so
 * MediaBrowserCompat.connect reaches it; once connected, the client subscribes to the root and
 * collects the children it loads. The test then plays one child through the service's session
 * callback. It checks that the graph's controller queued the whole library starting there, and
 * that a session controller made from the client's token shows playing and the chosen song. The
 * shadows from PlayerNotificationTest are what let that controller see the session's metadata.
 */
package com.dv.apps.purpleplayer.player;

import static com.dv.apps.purpleplayer.TestLibrary.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.dv.apps.purpleplayer.player.browser.JockeyBrowserCallback;
import com.dv.apps.purpleplayer.player.browser.JockeyBrowserService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayerNotificationTest.LinkedSession.class,
        PlayerNotificationTest.LinkedController.class})
public class JockeyBrowserServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aClientBrowsesTheLibraryAndPlaysFromIt() throws Exception {
        PlayerRig rig = new PlayerRig(folder.getRoot(), "A", "B", "C");
        // The player service is started and bound first, so controller() returns a controller
        // connected to it.
        rig.startService();
        PlayerController player = rig.controller();
        ServiceController<JockeyBrowserService> browserService =
                Robolectric.buildService(JockeyBrowserService.class).create();
        // The callback the graph gave the service (package-private in its package).
        Field given = JockeyBrowserService.class.getDeclaredField("browserCallback");
        given.setAccessible(true);
        JockeyBrowserCallback callback = (JockeyBrowserCallback) given.get(browserService.get());
        ComponentName component = new ComponentName(rig.app, JockeyBrowserService.class);
        // onBind is given an intent with the browser-service action, as a browser client's bind
        // would carry, and its binder answers every bind to this component.
        shadowOf(rig.app).setComponentNameAndServiceForBindService(component,
                browserService.get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));

        List<MediaItem> children = new ArrayList<>();
        // A one-element array lets the anonymous callback reach the client, which is only assigned
        // after the callback object is created.
        MediaBrowserCompat[] client = new MediaBrowserCompat[1];
        client[0] = new MediaBrowserCompat(rig.app, component,
                new MediaBrowserCompat.ConnectionCallback() {
                    @Override
                    public void onConnected() {
                        // Subscribing happens in onConnected because the root is only known once
                        // the connection is made.
                        client[0].subscribe(client[0].getRoot(),
                                new MediaBrowserCompat.SubscriptionCallback() {
                                    @Override
                                    public void onChildrenLoaded(String parentId,
                                                                 List<MediaItem> items) {
                                        children.addAll(items);
                                    }
                                });
                    }
                }, null);
        client[0].connect();
        // Idling lets the connection and the subscription's load complete before anything is
        // checked.
        idle();

        assertEquals("root", client[0].getRoot());
        assertEquals(3, children.size());
        // The children follow the library's order, so the second is B, with its artist as the
        // subtitle.
        assertEquals("B", children.get(1).getDescription().getTitle().toString());
        assertEquals("Artist B", children.get(1).getDescription().getSubtitle().toString());

        // Robolectric's session controllers reach no session, so the command goes straight to
        // the session's callback.
        callback.onPlayFromMediaId(children.get(1).getMediaId(), null);
        idle();
        // Playing one media id queues the whole library, not a one-song queue, and starts at that
        // song.
        assertEquals(rig.songs, player.getQueue().toBlocking().first());
        assertEquals("B", player.getNowPlaying().toBlocking().first().getTitle());

        // The client's session shows what the player plays (the metadata through the linked
        // controller, the state through media-compat's own binder).
        MediaControllerCompat session =
                new MediaControllerCompat(rig.app, client[0].getSessionToken());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.getPlaybackState().getState());
        assertEquals("B", session.getMetadata().getDescription().getTitle().toString());
    }
}
