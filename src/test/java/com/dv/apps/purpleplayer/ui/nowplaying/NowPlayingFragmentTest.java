/*
 * Hosts the now-playing fragment alone in a bare AppCompatActivity, over a running player service,
 * and checks that its controls, swipes, seek bar, queue list and menu actions reach the player and
 * that its texts follow. showAQueue builds a three-song queue starting at A, then binds
 * data-binding objects to the fragment's root and to the control panel's child fragment; the tests
 * read and click through those bindings. Every action is followed by idle, so the player's state
 * and the bound texts have caught up before an assertion.
 */
package com.dv.apps.purpleplayer.ui.nowplaying;

import static com.dv.apps.purpleplayer.TestLibrary.idle;
import static com.dv.apps.purpleplayer.TestLibrary.now;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.TestLibrary;
import com.dv.apps.purpleplayer.binding.NowPlayingBaseBinding;
import com.dv.apps.purpleplayer.binding.SongQueueBinding;
import com.dv.apps.purpleplayer.binding.ViewNowPlayingControlPanelBinding;
import com.dv.apps.purpleplayer.media.lookup.SongLookup;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayerelite.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/**
 * The now-playing screen as a host shows it, on the app's graph and player, with a queue of
 * three songs ("A", "B", "C", each by "Artist " and on "Album " + its title) that is playing "A".
 */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private NowPlayingFragment fragment;
    private PlayerController player;
    /**
     * Binding over the fragment's root view, which holds the gesture area, the toolbar and the
     * sleep-timer text.
     */
    private NowPlayingBaseBinding screen;
    /**
     * Binding over the controls child fragment, which holds the details, the control buttons and
     * the scrubber.
     */
    private ViewNowPlayingControlPanelBinding panel;

    @Before
    public void showAQueue() throws Exception {
        // Writes songs titled A, B and C into the folder; allSongs then reads them back as Song
        // objects with their locations.
        TestLibrary.songs(folder.getRoot(), "A", "B", "C");
        List<Song> songs = SongLookup.allSongs(app);
        // Ten minutes each to the player, so that none ends while a test waits.
        for (Song song : songs) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, song.getLocation()),
                    new ShadowMediaPlayer.MediaInfo(600_000, 0));
        }
        TestLibrary.bindService();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new NowPlayingFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        player = fragment.playerController;
        // Queues all three songs and starts at index 0, which is song A.
        player.setQueue(songs, 0);
        idle();
        // Binding after idle lets the controls child fragment exist before child looks it up.
        screen = DataBindingUtil.bind(fragment.requireView());
        panel = DataBindingUtil.bind(child(R.id.now_playing_controls_container));
    }

    /**
     * Returns the view of the child fragment in the given container; the fragment must already be
     * attached, or the lookup yields null and this throws.
     */
    private View child(int container) {
        return fragment.getChildFragmentManager().findFragmentById(container).requireView();
    }

    private String shown(TextView view) {
        return view.getText().toString();
    }

    /**
     * Sends a down, a move to the midpoint and an up, all at y = 50 and over 40 ms; from 400 to 50
     * the move lands at 225, so the drag runs leftward.
     */
    private void swipe(View view, float fromX, float toX) {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, toX, 50, 0));
        idle();
    }

    @Test
    public void textsFollowTheButtonsAndSwipes() {
        assertEquals("A", shown(panel.details.titleText));
        assertEquals("Artist A", shown(panel.details.artistText));
        assertEquals("Album A", shown(panel.details.albumText));

        // Next moves from A to B, and the title and album texts follow.
        panel.controls.nextButton.performClick();
        idle();
        assertEquals("B", shown(panel.details.titleText));
        assertEquals("Album B", shown(panel.details.albumText));

        // A swipe to the left skips, one to the right goes back.
        swipe(screen.gestureView, 400, 50);
        assertEquals("C", shown(panel.details.titleText));
        swipe(screen.gestureView, 50, 400);
        assertEquals("B", shown(panel.details.titleText));
        // Previous from B returns to A, which the artist text shows.
        panel.controls.previousButton.performClick();
        idle();
        assertEquals("Artist A", shown(panel.details.artistText));

        // Still playing after all the skips.
        assertTrue(now(player.isPlaying()));
        // The play button in the details pauses the playing song.
        panel.details.playButton.performClick();
        idle();
        assertFalse(now(player.isPlaying()));

        // Shuffle and repeat go round their settings.
        panel.controls.shuffleButton.performClick();
        // Shuffle takes one tap; repeat takes two taps from its starting setting to reach one-song
        // repeat.
        panel.controls.repeatButton.performClick();
        idle();
        panel.controls.repeatButton.performClick();
        idle();
        assertTrue(now(player.isShuffled()));
        assertEquals(PlaybackStateCompat.REPEAT_MODE_ONE, (int) now(player.getRepeatMode()));
        // Once shuffle is on, the shuffle button is drawn at full alpha.
        assertEquals(1f, panel.controls.shuffleButton.getAlpha(), 0f);
    }

    @Test
    public void seekingMovesThePosition() {
        SeekBar bar = panel.scrubber.seekBar;
        // The bar is scaled to the song's duration as the library gives it, whose total shows
        // 0:01, not to the ten minutes given to the player.
        assertEquals(now(player.getNowPlaying()).getDuration(), bar.getMax());
        assertEquals("0:01", shown(panel.scrubber.timeTotal));
        // The listener is taken from the shadow so the test can play the user's part in the drag.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();

        listener.onStartTrackingTouch(bar);
        // The listener is called directly with fromUser true, so the fragment sees the change as
        // one made by the user.
        bar.setProgress(700);
        listener.onProgressChanged(bar, 700, true);
        idle();
        // The time over the thumb shows only while seeking, and the player has not moved yet.
        assertEquals(View.VISIBLE, panel.scrubber.timeCurrent.getVisibility());
        assertNotEquals(700, player.getCurrentPosition());

        listener.onStopTrackingTouch(bar);
        idle();
        // The player plays on from there.
        assertEquals(700, player.getCurrentPosition(), 50);
        // 700 ms is under one second, so the elapsed time still reads 0:00.
        assertEquals("0:00", shown(panel.scrubber.timeElapsed));
        assertEquals(View.INVISIBLE, panel.scrubber.timeCurrent.getVisibility());
    }

    @Test
    public void tappingAQueueRowPlaysItsSong() {
        RecyclerView list = (RecyclerView) child(R.id.now_playing_queue_container);
        // Measures and lays out the list by hand at 1000 by 2000 pixels, enough room for all three
        // rows to be created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getChildCount());
        SongQueueBinding first = DataBindingUtil.bind(list.getChildAt(0));
        SongQueueBinding last = DataBindingUtil.bind(list.getChildAt(2));
        assertEquals("C", shown(last.title));
        assertEquals("Artist C", shown(last.subtitle));
        // The badge marks the playing song, A, in the first row.
        assertEquals(View.VISIBLE, first.badge.getVisibility());
        assertEquals(View.GONE, last.badge.getVisibility());

        last.getRoot().performClick();
        idle();
        // A second layout lets the rows rebind after the change; the assertions below read the
        // same row views, now rebound.
        list.layout(0, 0, 1000, 2000);
        assertEquals("C", now(player.getNowPlaying()).getTitle());
        assertEquals(View.VISIBLE, last.badge.getVisibility());
        assertEquals(View.GONE, first.badge.getVisibility());
    }

    private AlertDialog openFromMenu(int item) {
        // Fires the toolbar menu item by its id, as a tap on it would, then returns the dialog it
        // showed.
        screen.toolbar.getMenu().performIdentifierAction(item, 0);
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sleepTimerPausesWhenItRunsOut() {
        AlertDialog dialog = openFromMenu(R.id.menu_sleep_timer);
        // The first choice: five minutes.
        dialog.getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals(View.VISIBLE, screen.sleepTimer.getVisibility());
        // The timer text starts at the chosen five minutes.
        assertEquals("5:00", shown(screen.sleepTimer));

        // Advances four of the five minutes: playback goes on and 1:00 is left.
        idle(Duration.ofMinutes(4).toMillis());
        assertTrue(now(player.isPlaying()));
        assertEquals("1:00", shown(screen.sleepTimer));
        // The last minute runs out, so the player pauses and the timer text is hidden.
        idle(Duration.ofMinutes(1).toMillis());
        assertFalse(now(player.isPlaying()));
        assertEquals(View.GONE, screen.sleepTimer.getVisibility());
    }

    @Test
    public void ratingOpensTheStore() {
        // The rating dialog's positive button starts an activity whose data is a store address for
        // this app's package.
        openFromMenu(R.id.menu_rate).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }
}
