/*
 * Opens LibraryActivity over the TWO_ALBUMS library and drives it like a user, then checks both
 * the screen and the state behind it: the player's queue and the playlists the repository holds.
 * Views are found by their shown text or content description, and a tap goes to the nearest
 * ancestor that has a click listener. Every tap, touch and menu pick idles 20 ms afterward.
 * Helpers see only shown views, so a test must first open the tab or screen whose views it wants.
 */
package com.dv.apps.purpleplayer.ui.library;

import static com.dv.apps.purpleplayer.TestLibrary.now;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.TestLibrary;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.model.AutoPlaylist;
import com.dv.apps.purpleplayer.model.Playlist;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.ui.library.artist.contents.ArtistFragment;
import com.dv.apps.purpleplayer.ui.library.playlist.contents.edit.AutoPlaylistEditFragment;
import com.dv.apps.purpleplayer.view.FABMenu;
import com.dv.apps.purpleplayerelite.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The album, artist, genre and playlist screens, the auto playlist editor and the tag editor, as
 * the library opens them, on three songs: Alpha and Beta by Artist One on Album A (Rock), and
 * Gamma by Artist Two on Album B (Jazz).
 */
@RunWith(RobolectricTestRunner.class)
public class ContentsScreensTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();
    @Rule public TestRule readAtOnce = TestLibrary.readAtOnce();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LibraryActivity> screen;

    @Before
    public void open() throws Exception {
        TestLibrary.install(folder.getRoot(), TestLibrary.TWO_ALBUMS);
        screen = Robolectric.buildActivity(LibraryActivity.class).setup();
        idle();
    }

    private static void idle() {
        // A short idle after each step. The drag test waits longer for its drop to settle.
        TestLibrary.idle(20);
    }

    private View root() {
        return screen.get().getWindow().getDecorView();
    }

    /**
     * The non-empty text of every shown TextView, in tree order. Failure messages print it.
     */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (TextView view : all(root(), TextView.class)) {
            if (view.getText().length() > 0) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The shown views of the type, in the order of the views. */
    private static <T extends View> List<T> all(View view, Class<T> type) {
        // A view that is not shown adds nothing, and its children are not visited either. Matches
        // come out parent first, then children in order.
        List<T> found = new ArrayList<>();
        if (view.isShown() && type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup
                && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** The shown view with this text or description. */
    private View find(View root, String text) {
        for (View view : all(root, View.class)) {
            // The first view in tree order whose text or content description equals the string
            // wins. A view with no description is compared as the string "null".
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                    || text.contentEquals(String.valueOf(view.getContentDescription()))) {
                return view;
            }
        }
        throw new AssertionError(text + " is not on screen: " + texts());
    }

    private void tap(View view) {
        // Climbs to the nearest ancestor with a click listener. If none has one, the climb reaches
        // a parent that is not a View and the cast throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private void tap(String text) {
        tap(find(root(), text));
    }

    /** The row of the list that shows the text. */
    private View row(String text) {
        // Climbs from the found view until its parent is the list, which makes it the whole row.
        View view = find(root(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The artist list's row: the name alone, unlike the album cards on the page beside. */
    private View artistRow(String name) {
        // A list row whose only text is the name. An album card also shows other text, so it never
        // matches.
        for (View view : all(root(), View.class)) {
            if (view.getParent() instanceof RecyclerView
                    && TestLibrary.texts(view).equals(Collections.singletonList(name))) {
                return view;
            }
        }
        throw new AssertionError(name + " has no row: " + texts());
    }

    private Object contents() {
        // The fragment currently shown in the library's content area.
        return screen.get().getSupportFragmentManager().findFragmentById(R.id.library_content);
    }

    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    private PlaylistRepository playlists() {
        // Read from the content fragment, so this works only while the LibraryFragment is shown.
        return ((LibraryFragment) contents()).playlistRepository;
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void albumArtistAndGenreListTheirSongs() {
        tap("Albums");
        tap("Album A");
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Album A", "Alpha", "Beta")));
        assertFalse(texts.contains("Gamma"));
        // Tapping Beta queues the album's songs in order, Alpha and Beta, and not Beta alone.
        tap("Beta");
        assertEquals(Arrays.asList("Alpha", "Beta"),
                titles(now(screen.get().playerController.getQueue())));
        screen.get().onBackPressed();
        idle();

        tap("Artists");
        tap(artistRow("Artist Two"));
        // Texts from the artist screen alone, so the tabs behind it do not mix in.
        texts = TestLibrary.texts(((ArtistFragment) contents()).getView());
        // The artist's album card, then the songs.
        int album = texts.indexOf("Album B");
        assertTrue(texts.toString(), album >= 0 && album < texts.indexOf("Gamma"));
        assertFalse(texts.contains("Alpha"));
        screen.get().onBackPressed();
        idle();

        tap("Genres");
        tap("Rock");
        texts = texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Rock", "Alpha", "Beta")));
        assertFalse(texts.contains("Gamma"));
        // Its back arrow returns to the Genres tab.
        tap(app.getString(R.string.back));
        assertTrue(contents() instanceof LibraryFragment);
        assertTrue(texts().contains("Rock"));
    }

    private static void touch(RecyclerView list, int action, int y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at x 10 on the list, dispatched and then recycled.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    @Test
    public void aDraggedSongKeepsItsNewPlaceAndPlaysFromThere() {
        PlaylistRepository repository = playlists();
        Playlist mix = repository.makePlaylist("Mix");
        // Mix gets the library's songs in the order the album repository gives them: Alpha, Beta,
        // Gamma.
        repository.setSongs(mix, now(((LibraryFragment) contents()).albumRepository.getSongs()));
        tap("Playlists");
        tap("Mix");

        // Row 0 of the songs (under "Shuffle all"), by its handle, down past row 2.
        RecyclerView list = (RecyclerView) row("Alpha").getParent();
        // The drag starts at Alpha's vertical centre and moves in 8-pixel steps to 2.5 row heights
        // lower. With rows 100 pixels high and Alpha's top at 0, that goes from 50 to 300, past
        // the third row's centre at 250.
        int start = row("Alpha").getTop() + row("Alpha").getHeight() / 2;
        touch(list, MotionEvent.ACTION_DOWN, start);
        for (int y = start; y <= start + 5 * row("Alpha").getHeight() / 2; y += 8) {
            touch(list, MotionEvent.ACTION_MOVE, y);
        }
        touch(list, MotionEvent.ACTION_UP, start + 5 * row("Alpha").getHeight() / 2);
        // A longer idle lets the drop and the playlist write finish.
        TestLibrary.idle(1000);

        // Kept in the file: another reading of it has the new order.
        List<String> order = Arrays.asList("Beta", "Gamma", "Alpha");
        // A new repository reads the playlist afresh, so the new order is in storage and not only
        // on screen.
        assertEquals(order, titles(now(new PlaylistRepository(app, null, null).getSongs(mix))));
        // Tapping a song in the playlist queues the whole playlist in its new order and plays the
        // tapped song.
        tap("Gamma");
        assertEquals(order, titles(now(screen.get().playerController.getQueue())));
        assertEquals("Gamma", now(screen.get().playerController.getNowPlaying()).getTitle());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void theRulesMakeTheSongsUnderANameNotRefused() {
        // The playlist repository is taken again below, while the library is still the content.
        playlists().makePlaylist("Mix");
        PlaylistRepository repository = playlists();
        tap("Playlists");
        // The first image button in the floating menu opens it, which shows the "New auto
        // playlist" item.
        ImageButton fab = all(all(root(), FABMenu.class).get(0), ImageButton.class).get(0);
        tap(fab);
        tap("New auto playlist");
        assertTrue(contents() instanceof AutoPlaylistEditFragment);

        // No name, then another playlist's: refused, and the editor stays.
        EditText name = all(root(), EditText.class).get(0);
        tap("Save");
        // Saving with no name is refused with this error.
        assertEquals("Give the playlist a name", String.valueOf(name.getError()));
        // "mix " clashes with "Mix", so the name check ignores case and the trailing space, and it
        // shows the error as the name is typed.
        name.setText("mix ");
        idle();
        assertEquals("Another playlist has this name", String.valueOf(name.getError()));
        tap("Save");
        // A refused save leaves the editor open.
        assertTrue(contents() instanceof AutoPlaylistEditFragment);
        name.setText("Ones");
        idle();
        assertNull(name.getError());
        // Ticks the first check box. The saved playlist is later reported as capped.
        tap(all(root(), CheckBox.class).get(0));

        // Artist is Artist One, and (a rule added after it) title does not contain "bet".
        List<Spinner> spinners = all(root(), Spinner.class);
        // The second and third spinners set the first rule's field and match.
        spinners.get(1).setSelection(AutoPlaylist.FIELD_ARTIST);
        spinners.get(2).setSelection(AutoPlaylist.MATCH_IS);
        idle();
        tap(find(root(), app.getString(R.string.add_rule)));
        spinners = all(root(), Spinner.class);
        // After a rule is added, the fourth spinner shows Artist One.
        assertEquals("Artist One", spinners.get(3).getSelectedItem());
        spinners.get(5).setSelection(AutoPlaylist.MATCH_NOT_CONTAINS);
        // The rule's value is typed into a dialog opened from the Value row.
        tap("Value");
        AlertDialog value = (AlertDialog) ShadowDialog.getLatestDialog();
        all(value.getWindow().getDecorView(), EditText.class).get(0).setText("BET");
        value.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The value shows as typed, in capitals.
        assertNotNull(find(root(), "BET"));
        tap("Save");

        Playlist ones = null;
        for (Playlist playlist : now(repository.getPlaylists())) {
            // Keeps the last playlist named Ones.
            ones = playlist.getPlaylistName().equals("Ones") ? playlist : ones;
        }
        assertTrue(((AutoPlaylist) ones).isCapped());
        // Artist One gives Alpha and Beta, and not containing "bet" drops Beta, so the match
        // ignores case. Gamma is by Artist Two.
        assertEquals(Arrays.asList("Alpha"),
                titles(now(repository.getSongs(ones))));
        // Its row's button opens it again in the editor.
        tap(find(row("Ones"), app.getString(R.string.more_options)));
        assertEquals("Ones", all(root(), EditText.class).get(0).getText().toString());
    }

    /** Picks the latest popup menu's only item, which must have this title. */
    private static void pickOnly(String title) {
        // Fails unless the latest popup has exactly one item with this title, then runs that item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(1, menu.getMenu().size());
        assertEquals(title, menu.getMenu().getItem(0).getTitle().toString());
        menu.getMenu().performIdentifierAction(menu.getMenu().getItem(0).getItemId(), 0);
        idle();
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void anAlbumAnArtistAndAQueuedSongGoToAPlainPlaylistByTheirButtons() {
        // Only an automatic playlist: the album card's button offers nothing, and asks for one.
        PlaylistRepository repository = playlists();
        repository.saveAutoPlaylist(new AutoPlaylist(0, "Ones", Collections.singletonList(
                new AutoPlaylist.Rule(AutoPlaylist.FIELD_TITLE, AutoPlaylist.MATCH_IS, "Alpha")),
                true, false, 0, AutoPlaylist.BY_TITLE));
        tap("Albums");
        tap(find(row("Album A"), app.getString(R.string.more_options)));
        // With no plain playlist, no menu opens and a toast asks for one.
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
        assertEquals("Make a playlist first", ShadowToast.getTextOfLatestToast());

        repository.makePlaylist("Mix");
        tap(find(row("Album A"), app.getString(R.string.more_options)));
        // Album A's songs, Alpha and Beta, go into Mix.
        pickOnly("Mix");
        // Gamma plays; its queue row's button adds it after the album's songs.
        tap("Album B");
        tap("Gamma");
        // The mini player opens the now-playing view, where the queue's row button offers the
        // playlists.
        tap(screen.get().findViewById(R.id.miniplayer_frame));
        View queue = screen.get().findViewById(R.id.now_playing_queue_container);
        tap(find(queue, app.getString(R.string.more_options)));
        pickOnly("Mix");

        // Two back presses leave the now-playing view and the album, back to the tabs.
        screen.get().onBackPressed();
        screen.get().onBackPressed();
        idle();
        // Artist One's row adds that artist's songs after Gamma.
        tap("Artists");
        tap(find(artistRow("Artist One"), app.getString(R.string.more_options)));
        pickOnly("Mix");
        tap("Playlists");
        // A plain playlist's row has no button.
        assertFalse(find(row("Mix"), app.getString(R.string.more_options))
                .getGlobalVisibleRect(new Rect()));
        tap("Mix");
        List<String> texts = TestLibrary.texts((View) row("Alpha").getParent());
        // Mix holds Alpha and Beta from the album, then Gamma from the queue, then Artist One's
        // Alpha and Beta, each title followed by its artist. The slice starts at the first Alpha
        // to skip the screen's header texts.
        assertEquals(texts.toString(), Arrays.asList("Alpha", "Artist One", "Beta", "Artist One",
                "Gamma", "Artist Two", "Alpha", "Artist One", "Beta", "Artist One"),
                texts.subList(texts.indexOf("Alpha"), texts.size()));
    }

    @Test
    public void theTagEditorsResultRenamesTheRowAndTheRescanShowsTheNewTitle() {
        tap("Albums");
        tap("Album A");
        // A song row's button opens the tag editor dialog.
        tap(find(row("Alpha"), app.getString(R.string.more_options)));
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) editor.findViewById(R.id.title_checkbox)).setChecked(true);
        ((EditText) editor.findViewById(R.id.edit_title_field)).setText("Alpha Two");
        editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.contains("Alpha Two"));
        assertFalse(texts.contains("Alpha"));

        // The library opened anew rescans and reads the songs again from the media store.
        screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(LibraryActivity.class).setup();
        idle();
        tap("Songs");
        texts = texts();
        assertTrue(texts.toString(), texts.contains("Alpha Two"));
        assertFalse(texts.contains("Alpha"));
    }
}
