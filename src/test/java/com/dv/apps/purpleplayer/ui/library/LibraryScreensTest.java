/*
 * Drives the library activity the way a user would, finding views by their visible text or content
 * description and clicking them, then checks what the screen lists and what the player holds. Each
 * test first installs a song set into a temporary folder, then calls open, which builds and
 * resumes the activity and stores it in screen. Every helper after that reads screen, so open must
 * come before any of them. After each click the helpers idle, so that loading and player work
 * settle before the next assertion reads the views.
 */
package com.dv.apps.purpleplayer.ui.library;

import static com.dv.apps.purpleplayer.TestLibrary.find;
import static com.dv.apps.purpleplayer.TestLibrary.now;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.providers.media.MediaProvider;
import com.dv.apps.purpleplayer.TestLibrary;
import com.dv.apps.purpleplayer.model.Album;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.album.contents.AlbumFragment;
import com.dv.apps.purpleplayer.ui.library.artist.contents.ArtistFragment;
import com.dv.apps.purpleplayer.ui.library.genre.contents.GenreFragment;
import com.dv.apps.purpleplayer.ui.library.playlist.contents.PlaylistFragment;
import com.dv.apps.purpleplayer.ui.library.recentlyadded.RecentlyAddedFragment;
import com.dv.apps.purpleplayer.view.FABMenu;
import com.dv.apps.purpleplayerelite.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The library's screens as the launcher opens them, on a media store of three songs in two
 * albums by two artists, with the player's service running.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {

    /**
     * Root for the song files each test installs; JUnit deletes it once the test ends.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    @Rule public TestRule readAtOnce = TestLibrary.readAtOnce();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by open; texts, tap, contents and player all read it, so calling any of them before
     * open throws a NullPointerException.
     */
    private ActivityController<LibraryActivity> screen;

    /**
     * Installs the three-song set into the temporary folder; every test calls it before open, so
     * the songs are in place when the activity starts.
     */
    private void twoAlbums() throws Exception {
        TestLibrary.install(folder.getRoot(), TestLibrary.TWO_ALBUMS);
    }

    /**
     * setup takes the activity through create, start and resume, so its views exist; the idle
     * afterwards lets work queued during startup run before any test reads the lists.
     */
    private LibraryActivity open() {
        screen = Robolectric.buildActivity(LibraryActivity.class).setup();
        idle();
        return screen.get();
    }

    /**
     * Every step that changes the screen ends here, so queued work has run before the next
     * assertion.
     */
    private static void idle() {
        TestLibrary.idle(20);
    }

    /**
     * The texts on screen, in the order of the views.
     */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Walks from the decor view, so the drawer, tabs, list and miniplayer all feed one list in
        // view order; the tests rely on that order, e.g. the miniplayer's two texts coming last.
        collect(screen.get().getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Depth-first in child order: a view that is hidden or has no visible area is skipped along
     * with all its children, so rows scrolled out of sight and pages not shown add nothing. A
     * TextView with text adds that text and ends its branch; other groups recurse; a TextView with
     * empty text adds nothing.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns the first shown view, depth-first, that is either a TextView with exactly this text
     * or any view with it as content description, or null when none matches; the tests use null to
     * assert that something is absent.
     */
    private View shown(View view, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // && binds before ||, so the description check applies to any view, not only TextViews,
        // which lets image buttons be found by their description.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        // The instanceof check in the condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps the row (or tab, or menu item) that shows the text.
     */
    private void tap(String text) {
        View view = shown(screen.get().getWindow().getDecorView(), text);
        // The failure message lists the texts that are on screen, to show what the tap missed.
        assertNotNull(text + " is not on screen: " + texts(), view);
        // The matched view is often a label inside a row or tab, so the click goes to the nearest
        // ancestor that has a click listener, e.g. the row around a title.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idles so that whatever the click started, such as a fragment change or playback, has
        // settled.
        idle();
    }

    /**
     * Collects the views under root whose content description equals the string resource and
     * returns the first; with no match, get(0) throws IndexOutOfBoundsException and fails the
     * test.
     */
    private View button(View root, int description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, app.getString(description),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    /**
     * Whatever the library's content container holds right now: the tabbed list at first, a detail
     * screen after tapping an album, artist, genre or playlist, and the list again after Back.
     */
    private Fragment contents() {
        return screen.get().getSupportFragmentManager().findFragmentById(R.id.library_content);
    }

    /**
     * The activity's own controller, so assertions see the same player that the screens drive.
     */
    private PlayerController player() {
        return screen.get().playerController;
    }

    @Test
    public void songsPlayFromTheTappedOneAndTheMiniplayerShowsIt() throws Exception {
        twoAlbums();
        open();
        List<String> texts = texts();
        // All five tab titles must be on screen at once.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Songs", "Albums", "Artists",
                "Genres", "Playlists")));
        // Each row: the title, then the artist; nothing plays, so no miniplayer.
        int alpha = texts.indexOf("Alpha");
        // The rows run Alpha, Beta, Gamma, each title followed by its artist, so the six texts
        // from Alpha onward cover all three songs.
        assertEquals(Arrays.asList("Alpha", "Artist One", "Beta", "Artist One", "Gamma",
                "Artist Two"), texts.subList(alpha, alpha + 6));
        assertFalse(texts.contains("Nothing playing"));
        // Fast scroll names each row by its title's initial.
        FastScrollRecyclerView list = find(contents().getView(), FastScrollRecyclerView.class);
        // Position 3 yields G, the initial of Gamma, the last of the three songs.
        assertEquals("G", ((FastScrollRecyclerView.SectionedAdapter) list.getAdapter())
                .getSectionName(3));

        // Tapping the middle song starts that song and still queues all three, so playback begins
        // partway into the full list rather than with a one-song queue.
        tap("Beta");
        Song playing = now(player().getNowPlaying());
        assertEquals("Beta", playing.getTitle());
        assertEquals(3, now(player().getQueue()).size());
        texts = texts();
        // The miniplayer: its title, then its artist, under the list.
        assertEquals(Arrays.asList("Beta", "Artist One"),
                texts.subList(texts.size() - 2, texts.size()));
        View miniplayer = screen.get().findViewById(R.id.miniplayer_frame);
        assertEquals(View.VISIBLE, miniplayer.getVisibility());

        // Play/pause, then skip, act on the player.
        button(miniplayer, R.string.play_pause).performClick();
        idle();
        // Beta was playing, so the play/pause button pauses it.
        assertFalse(now(player().isPlaying()));
        button(miniplayer, R.string.next).performClick();
        idle();
        // Next follows the list order from Beta to Gamma, and it moves on even though playback was
        // paused.
        assertEquals("Gamma", now(player().getNowPlaying()).getTitle());

        // A tap on the miniplayer opens the now-playing sheet over the library; Back closes it.
        View library = screen.get().findViewById(R.id.library_content);
        miniplayer.performClick();
        idle();
        // While the sheet covers the library, the library is made INVISIBLE rather than GONE and
        // the miniplayer GONE; Back restores both to VISIBLE.
        assertEquals(View.INVISIBLE, library.getVisibility());
        assertEquals(View.GONE, miniplayer.getVisibility());
        screen.get().onBackPressed();
        idle();
        assertEquals(View.VISIBLE, library.getVisibility());
        assertEquals(View.VISIBLE, miniplayer.getVisibility());

        // Shuffle all plays every song, shuffled.
        tap("Shuffle all");
        // Shuffle all still queues all three songs.
        assertTrue(now(player().isShuffled()));
        assertEquals(3, now(player().getQueue()).size());
    }

    @Test
    public void albumsArtistsAndGenresOpenTheirScreens() throws Exception {
        twoAlbums();
        open();

        // Switches the pager to the Albums tab, so the taps below reach album rows.
        tap("Albums");
        List<String> texts = texts();
        int album = texts.indexOf("Album A");
        // Album rows show the name and then the artist: Album A by Artist One, Album B by Artist
        // Two.
        assertEquals(Arrays.asList("Album A", "Artist One", "Album B", "Artist Two"),
                texts.subList(album, album + 4));
        tap("Album B");
        Fragment shown = contents();
        assertTrue(shown instanceof AlbumFragment);
        // The detail screen receives its album as a Serializable argument under the key "album".
        assertEquals("Album B", ((Album) shown.requireArguments().getSerializable("album"))
                .getAlbumName());
        screen.get().onBackPressed();
        idle();
        // Back on the library, on the page it left.
        assertTrue(texts().contains("Album A"));

        tap("Artists");
        assertTrue(texts().containsAll(Arrays.asList("Artist One", "Artist Two")));
        tap("Artist Two");
        assertTrue(contents() instanceof ArtistFragment);
        // Each detail screen replaces the library in the same container, so Back returns to the
        // library before the next tab is tapped.
        screen.get().onBackPressed();
        idle();

        tap("Genres");
        assertTrue(texts().containsAll(Arrays.asList("Jazz", "Rock")));
        tap("Rock");
        assertTrue(contents() instanceof GenreFragment);
    }

    @Test
    public void anEmptyLibraryShowsSoAndThePagerKeepsItsPage() throws Exception {
        TestLibrary.install(folder.getRoot());
        open();
        // With no songs installed, the empty library shows its message in place of rows.
        assertTrue(texts().contains("No songs in your library"));
        // shown returns null here because an empty list has no Shuffle all row.
        assertNull(shown(screen.get().getWindow().getDecorView(), "Shuffle all"));

        // The playlists' page has the button that makes one.
        FABMenu menu = find(screen.get().getWindow().getDecorView(), FABMenu.class);
        // The FAB menu is hidden on the songs page; on the Playlists page its first ImageButton
        // opens the menu that holds New playlist.
        assertEquals(View.GONE, menu.getVisibility());
        tap("Playlists");
        assertTrue(texts().contains("No playlists yet"));
        find(menu, ImageButton.class).performClick();
        idle();
        tap("New playlist");
        // The naming dialog is the latest dialog Robolectric saw shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("Road trip");
        // The positive button saves the playlist under the typed name, which then appears as a row
        // to tap.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        tap("Road trip");
        assertTrue(contents() instanceof PlaylistFragment);

        // A new start opens on the page last shown, the playlist kept.
        screen.pause().stop().destroy();
        open();
        assertTrue(texts().toString(), texts().contains("Road trip"));
    }

    @Test
    public void recentlyAddedListsTheNewSongsAndTheLibraryIsRescanned() throws Exception {
        // Puts a file into the public Music folder, outside the installed song set; the check
        // below looks for its path among the paths sent to the scanner.
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        File unscanned = new File(music, "new.mp3");
        unscanned.createNewFile();
        twoAlbums();
        // Back-dates Gamma's file by 30 days, leaving Alpha and Beta as the recent songs; this is
        // why Gamma must be missing from Recently added.
        new File(folder.getRoot(), "Gamma.mp3").setLastModified(
                System.currentTimeMillis() - Duration.ofDays(30).toMillis());
        // The media provider is installed over the same folder only after the back-dating.
        MediaProvider.install(app, folder.getRoot());
        open();
        // The media store is asked to scan the music folder, and the indicator shows meanwhile.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths()
                .contains(unscanned.getAbsolutePath()));
        assertTrue(find(contents().getView(), SwipeRefreshLayout.class).isRefreshing());

        // Opened at once: the host draws nothing, so the drawer's slide would not move.
        find(screen.get().getWindow().getDecorView(), DrawerLayout.class)
                .openDrawer(GravityCompat.START, false);
        idle();
        // The drawer's Recently added item replaces the library in the content container.
        tap("Recently added");
        assertTrue(contents() instanceof RecentlyAddedFragment);
        List<String> texts = texts();
        assertTrue(texts.containsAll(Arrays.asList("Alpha", "Beta")));
        assertFalse(texts.contains("Gamma"));
        tap("Alpha");
        assertEquals("Alpha", now(player().getNowPlaying()).getTitle());
        // The queue holds only the two listed songs, not all three in the library.
        assertEquals(2, now(player().getQueue()).size());
    }
}
