/*
 * Drives the playback service through a PlayerController over a small library that PlayerRig
 * builds in a temporary folder, then checks what the controller reports. Each test builds a rig,
 * starts the service, takes a controller and sends commands. It then idles the loopers so the
 * queued commands and playback callbacks all run before the asserts. Commands sent before one
 * idle() are applied in the order they were sent. Some tests also check side effects: preferences
 * written, broadcasts sent, and the snapshot a destroyed service leaves for the next one to read
 * back.
 */
package com.dv.apps.purpleplayer.player;

import static com.dv.apps.purpleplayer.TestLibrary.idle;
import static com.dv.apps.purpleplayer.TestLibrary.now;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.media.session.PlaybackStateCompat;

import com.android.providers.media.MediaProvider;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository.PlaybackSnapshot;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Gives the title of the song the controller reports, or null when nothing is loaded, so tests
     * can compare plain titles and use assertNull on an empty queue.
     */
    private static String playing(PlayerController player) {
        Song song = now(player.getNowPlaying());
        return song == null ? null : song.getTitle();
    }

    /**
     * Lets the current song play to its end (the test songs are about a second long).
     */
    private static void finishSong() {
        // 1100 ms is a little longer than a test song, so the song's completion runs inside this
        // one idle.
        idle(1100);
    }

    @Test
    public void playsAQueueAndSkips() throws Exception {
        PlayerRig rig = new PlayerRig(folder.getRoot(), "A", "B", "C");
        rig.startService();
        PlayerController player = rig.controller();

        // Starting at index 1 plays B, and playback starts without a separate play().
        player.setQueue(rig.songs, 1);
        idle();
        assertEquals("B", playing(player));
        assertTrue(now(player.isPlaying()));

        player.skip();
        idle();
        assertEquals("C", playing(player));
        // The queue position is the index in the queue, so C sits at 2.
        assertEquals(2, (int) now(player.getQueuePosition()));

        player.previous();
        idle();
        assertEquals("B", playing(player));

        // A finished song gives way to the next; after the last, the queue waits at its start.
        finishSong();
        // When B ends the player moves to C and keeps playing. When C, the last song, ends, the
        // queue goes back to A but stays stopped.
        assertEquals("C", playing(player));
        assertTrue(now(player.isPlaying()));
        finishSong();
        assertEquals("A", playing(player));
        assertFalse(now(player.isPlaying()));
    }

    @Test
    public void repeatOneReplaysAndRepeatAllWraps() throws Exception {
        PlayerRig rig = new PlayerRig(folder.getRoot(), "A", "B");
        rig.startService();
        PlayerController player = rig.controller();
        player.setQueue(rig.songs, 1);
        // Set before the first idle, so repeat-one already applies when B first ends.
        player.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ONE);
        idle();

        finishSong();
        assertEquals("B", playing(player));
        assertTrue(now(player.isPlaying()));

        player.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ALL);
        // Under repeat-all, B is the last song, so its end wraps to A and playback continues,
        // unlike the default mode above.
        finishSong();
        assertEquals("A", playing(player));
        assertTrue(now(player.isPlaying()));
        // The repeat mode is also written to the preferences the rig holds.
        assertEquals(PlaybackStateCompat.REPEAT_MODE_ALL, rig.preferences.getRepeatMode());
    }

    @Test
    public void pausesAndSeeks() throws Exception {
        PlayerRig rig = new PlayerRig(folder.getRoot(), "A");
        rig.startService();
        PlayerController player = rig.controller();
        player.setQueue(rig.songs, 0);
        // The pause runs in the same idle as setQueue, so the song loads and ends up paused.
        player.pause();
        idle();
        assertFalse(now(player.isPlaying()));

        player.seek(500);
        idle();
        // getCurrentPosition returns a plain value, not one read through now().
        assertEquals(500, player.getCurrentPosition());
        // From paused, togglePlay resumes playback.
        player.togglePlay();
        idle();
        assertTrue(now(player.isPlaying()));
    }

    @Test
    public void shuffleKeepsTheCurrentSong() throws Exception {
        PlayerRig rig = new PlayerRig(folder.getRoot(), "A", "B", "C", "D", "E");
        rig.startService();
        PlayerController player = rig.controller();
        player.setQueue(rig.songs, 2);

        // Shuffling moves the current song to the front: C becomes position 0, and the queue keeps
        // the same five songs in a new order.
        player.setShuffle(true);
        idle();
        List<Song> shuffled = now(player.getQueue());
        assertEquals("C", playing(player));
        assertEquals(0, (int) now(player.getQueuePosition()));
        assertEquals("C", shuffled.get(0).getTitle());
        assertEquals(new HashSet<>(rig.songs), new HashSet<>(shuffled));
        assertTrue(rig.preferences.isShuffled());

        // Unshuffling restores the original order, and the position follows C back to index 2.
        player.setShuffle(false);
        idle();
        assertEquals("C", playing(player));
        assertEquals(2, (int) now(player.getQueuePosition()));
        assertEquals(rig.songs, now(player.getQueue()));
    }

    @Test
    public void theScrobblerHearsWhatPlaysWhileTheSwitchIsOn() throws Exception {
        PlayerRig rig = new PlayerRig(folder.getRoot(), "A");
        // The broadcast switch is turned on in the preferences before the service starts.
        rig.preferences.setSlsBroadcastingEnabled(true);
        rig.startService();
        PlayerController player = rig.controller();
        player.setQueue(rig.songs, 0);
        player.setShuffle(true);
        player.pause();
        idle();
        List<Intent> told = scrobbles(rig);
        // One broadcast for A starting (state 0) and one for the pause (state 2). Shuffling a
        // one-song queue adds none.
        assertEquals(2, told.size());
        assertEquals(0, told.get(0).getIntExtra("state", -1));
        assertEquals(2, told.get(1).getIntExtra("state", -1));
        Intent start = told.get(0);
        assertEquals("com.adam.aslfms", start.getPackage());
        assertEquals("Purple Player", start.getStringExtra("app-name"));
        assertEquals(rig.app.getPackageName(), start.getStringExtra("app-package"));
        assertEquals("A", start.getStringExtra("track"));
        assertEquals("Artist A", start.getStringExtra("artist"));
        assertEquals("Album A", start.getStringExtra("album"));
        // The duration extra reads 1 for the rig's song.
        assertEquals(1, start.getIntExtra("duration", -1));

        // With the switch off, a play and a pause send nothing, so the count stays at two.
        rig.preferences.setSlsBroadcastingEnabled(false);
        player.play();
        player.pause();
        idle();
        assertEquals(2, scrobbles(rig).size());
    }

    /**
     * Picks, in the order they were sent, the app's broadcasts that carry the scrobbler's
     * play-state action.
     */
    private static List<Intent> scrobbles(PlayerRig rig) {
        List<Intent> scrobbles = new ArrayList<>();
        for (Intent intent : shadowOf(rig.app).getBroadcastIntents()) {
            if ("com.adam.aslfms.notify.playstatechanged".equals(intent.getAction())) {
                scrobbles.add(intent);
            }
        }
        return scrobbles;
    }

    @Test
    public void aRestartedPlayerResumesWhereItWas() throws Exception {
        PlayerRig rig = new PlayerRig(folder.getRoot(), "A", "B", "C", "D");
        rig.startService();
        PlayerController player = rig.controller();
        player.setQueue(rig.songs, 0);
        // Shuffle, then skip, leaves the second song of the shuffled queue current, paused 300
        // into it.
        player.setShuffle(true);
        player.skip();
        player.seek(300);
        player.pause();
        idle();
        List<Song> queue = now(player.getQueue());
        String song = playing(player);
        // Destroying the service is what the rest of the test relies on to save the state.
        rig.service.destroy();

        // Before it reaches the new service, the new controller shows what was saved...
        PlayerController restarted = new ServicePlayerController(rig.app, rig.preferences,
                rig.repository);
        // This controller shares the rig's preferences and repository, so it can read the saved
        // snapshot before it is connected to any service.
        assertEquals(queue, now(restarted.getQueue()));
        assertEquals(song, playing(restarted));
        assertEquals(300, restarted.getCurrentPosition());

        // ...and the new service's player is back where the old one stopped.
        rig.startService();
        // A controller connected to the newly started service.
        restarted = rig.restartedController();
        assertEquals(queue, now(restarted.getQueue()));
        assertEquals(song, playing(restarted));
        // Position 1 is in the shuffled queue, one skip from its start. The shuffle flag and the
        // paused state come back too.
        assertEquals(1, (int) now(restarted.getQueuePosition()));
        assertEquals(300, restarted.getCurrentPosition());
        assertTrue(now(restarted.isShuffled()));
        assertFalse(now(restarted.isPlaying()));
    }

    @Test
    public void anEmptyStoreGivesAnEmptyQueue() throws Exception {
        PlayerRig rig = new PlayerRig(folder.getRoot(), "A");
        rig.startService();
        PlayerController player = rig.controller();

        // With no queue ever set, the restored state is empty: no song, position 0, and the holder
        // has no song either.
        assertTrue(now(player.getQueue()).isEmpty());
        assertNull(now(player.getNowPlaying()));
        assertEquals(0, (int) now(player.getQueuePosition()));
        assertEquals(0, player.getCurrentPosition());
        assertNull(rig.holder().getNowPlaying());
    }

    @Test
    public void songsGoneFromTheStoreDropOutOfTheRestoredQueue() throws Exception {
        PlayerRig rig = new PlayerRig(folder.getRoot(), "A", "B", "C");
        // The snapshot saves seek 300 and queue position 2, which is C's index in the list of the
        // three songs' locations.
        rig.repository.saveSnapshot(new PlaybackSnapshot(300, 2, Arrays.asList(
                rig.songs.get(0).getLocation(), rig.songs.get(1).getLocation(),
                rig.songs.get(2).getLocation()), Collections.emptyList()));
        // B's file goes and the store scans the folder anew; A and C keep their ids.
        new File(folder.getRoot(), "B.mp3").delete();
        // Installing the provider again rescans the folder, which now lacks B.
        MediaProvider.install(rig.app, folder.getRoot());
        rig.startService();
        PlayerController player = rig.controller();
        // B drops out, and C stays current even though its index falls from 2 to 1.
        assertEquals(Arrays.asList(rig.songs.get(0), rig.songs.get(2)), now(player.getQueue()));
        assertEquals("C", playing(player));
        assertEquals(300, player.getCurrentPosition());

        // What the player saves from now on still points at that song.
        rig.service.destroy();
        // A second restart still lands on C, so the state saved after the drop holds C's new
        // index.
        rig.startService();
        assertEquals("C", playing(rig.restartedController()));
    }
}
