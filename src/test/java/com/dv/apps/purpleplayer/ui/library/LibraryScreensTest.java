package com.dv.apps.purpleplayer.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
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
import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.model.Album;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.player.PlayerService;
import com.dv.apps.purpleplayer.ui.library.album.contents.AlbumFragment;
import com.dv.apps.purpleplayer.ui.library.artist.contents.ArtistFragment;
import com.dv.apps.purpleplayer.ui.library.genre.contents.GenreFragment;
import com.dv.apps.purpleplayer.ui.library.playlist.contents.PlaylistFragment;
import com.dv.apps.purpleplayer.ui.library.recentlyadded.RecentlyAddedFragment;
import com.dv.apps.purpleplayer.view.FABMenu;
import com.dv.apps.purpleplayerelite.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The library's screens as the launcher opens them, on a media store of three songs in two
 * albums by two artists, with the player's service running.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LibraryActivity> screen;

    @Before
    public void readOnTheSpot() {
        // The library is read off the main thread; here, at once.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    /**
     * Each song is {title, artist, album, genre}, tagged onto a copy of the test MP3; the player's
     * service is made ready to bind.
     */
    private void library(String[]... songs) throws Exception {
        for (String[] song : songs) {
            File file = new File(folder.getRoot(), song[0] + ".mp3");
            try (InputStream in = getClass().getResourceAsStream("/audio/silence.mp3")) {
                Files.copy(in, file.toPath());
            }
            AudioFile audio = AudioFileIO.read(file);
            Tag tag = audio.getTagOrCreateAndSetDefault();
            tag.setField(FieldKey.TITLE, song[0]);
            tag.setField(FieldKey.ARTIST, song[1]);
            tag.setField(FieldKey.ALBUM, song[2]);
            tag.setField(FieldKey.GENRE, song[3]);
            audio.commit();
        }
        MediaProvider.install(app, folder.getRoot());
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(null));
    }

    private void twoAlbums() throws Exception {
        library(new String[]{"Alpha", "Artist One", "Album A", "Rock"},
                new String[]{"Beta", "Artist One", "Album A", "Rock"},
                new String[]{"Gamma", "Artist Two", "Album B", "Jazz"});
    }

    private LibraryActivity open() {
        screen = Robolectric.buildActivity(LibraryActivity.class).setup();
        idle();
        return screen.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * The texts on screen, in the order of the views.
     */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(screen.get().getWindow().getDecorView(), texts);
        return texts;
    }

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

    private View find(View view, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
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
        View view = find(screen.get().getWindow().getDecorView(), text);
        assertNotNull(text + " is not on screen: " + texts(), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private View button(View root, int description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, app.getString(description),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Fragment contents() {
        return screen.get().getSupportFragmentManager().findFragmentById(R.id.library_content);
    }

    private PlayerController player() {
        return screen.get().playerController;
    }

    @Test
    public void songsPlayFromTheTappedOneAndTheMiniplayerShowsIt() throws Exception {
        twoAlbums();
        open();
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Songs", "Albums", "Artists",
                "Genres", "Playlists")));
        // Each row: the title, then the artist; nothing plays, so no miniplayer.
        int alpha = texts.indexOf("Alpha");
        assertEquals(Arrays.asList("Alpha", "Artist One", "Beta", "Artist One", "Gamma",
                "Artist Two"), texts.subList(alpha, alpha + 6));
        assertFalse(texts.contains("Nothing playing"));
        // Fast scroll names each row by its title's initial.
        FastScrollRecyclerView list = first(contents().getView(), FastScrollRecyclerView.class);
        assertEquals("G", ((FastScrollRecyclerView.SectionedAdapter) list.getAdapter())
                .getSectionName(3));

        tap("Beta");
        Song playing = player().getNowPlaying().toBlocking().first();
        assertEquals("Beta", playing.getTitle());
        assertEquals(3, player().getQueue().toBlocking().first().size());
        texts = texts();
        // The miniplayer: its title, then its artist, under the list.
        assertEquals(Arrays.asList("Beta", "Artist One"),
                texts.subList(texts.size() - 2, texts.size()));
        View miniplayer = screen.get().findViewById(R.id.miniplayer_frame);
        assertEquals(View.VISIBLE, miniplayer.getVisibility());

        // Play/pause, then skip, act on the player.
        button(miniplayer, R.string.play_pause).performClick();
        idle();
        assertFalse(player().isPlaying().toBlocking().first());
        button(miniplayer, R.string.next).performClick();
        idle();
        assertEquals("Gamma", player().getNowPlaying().toBlocking().first().getTitle());

        // A tap on the miniplayer opens the now-playing sheet over the library; Back closes it.
        View library = screen.get().findViewById(R.id.library_content);
        miniplayer.performClick();
        idle();
        assertEquals(View.INVISIBLE, library.getVisibility());
        assertEquals(View.GONE, miniplayer.getVisibility());
        screen.get().onBackPressed();
        idle();
        assertEquals(View.VISIBLE, library.getVisibility());
        assertEquals(View.VISIBLE, miniplayer.getVisibility());

        // Shuffle all plays every song, shuffled.
        tap("Shuffle all");
        assertTrue(player().isShuffled().toBlocking().first());
        assertEquals(3, player().getQueue().toBlocking().first().size());
    }

    @Test
    public void albumsArtistsAndGenresOpenTheirScreens() throws Exception {
        twoAlbums();
        open();

        tap("Albums");
        List<String> texts = texts();
        int album = texts.indexOf("Album A");
        assertEquals(Arrays.asList("Album A", "Artist One", "Album B", "Artist Two"),
                texts.subList(album, album + 4));
        tap("Album B");
        Fragment shown = contents();
        assertTrue(shown instanceof AlbumFragment);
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
        screen.get().onBackPressed();
        idle();

        tap("Genres");
        assertTrue(texts().containsAll(Arrays.asList("Jazz", "Rock")));
        tap("Rock");
        assertTrue(contents() instanceof GenreFragment);
    }

    @Test
    public void anEmptyLibraryShowsSoAndThePagerKeepsItsPage() throws Exception {
        library();
        open();
        assertTrue(texts().contains("No songs in your library"));
        assertNull(find(screen.get().getWindow().getDecorView(), "Shuffle all"));

        // The playlists' page has the button that makes one.
        FABMenu menu = first(screen.get().getWindow().getDecorView(), FABMenu.class);
        assertEquals(View.GONE, menu.getVisibility());
        tap("Playlists");
        assertTrue(texts().contains("No playlists yet"));
        first(menu, ImageButton.class).performClick();
        idle();
        tap("New playlist");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        first(dialog.getWindow().getDecorView(), EditText.class).setText("Road trip");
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
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        File unscanned = new File(music, "new.mp3");
        unscanned.createNewFile();
        twoAlbums();
        new File(folder.getRoot(), "Gamma.mp3").setLastModified(
                System.currentTimeMillis() - Duration.ofDays(30).toMillis());
        MediaProvider.install(app, folder.getRoot());
        open();
        // The media store is asked to scan the music folder, and the indicator shows meanwhile.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths()
                .contains(unscanned.getAbsolutePath()));
        assertTrue(first(contents().getView(), SwipeRefreshLayout.class).isRefreshing());

        // Opened at once: the host draws nothing, so the drawer's slide would not move.
        first(screen.get().getWindow().getDecorView(), DrawerLayout.class)
                .openDrawer(GravityCompat.START, false);
        idle();
        tap("Recently added");
        assertTrue(contents() instanceof RecentlyAddedFragment);
        List<String> texts = texts();
        assertTrue(texts.containsAll(Arrays.asList("Alpha", "Beta")));
        assertFalse(texts.contains("Gamma"));
        tap("Alpha");
        assertEquals("Alpha", player().getNowPlaying().toBlocking().first().getTitle());
        assertEquals(2, player().getQueue().toBlocking().first().size());
    }
}
