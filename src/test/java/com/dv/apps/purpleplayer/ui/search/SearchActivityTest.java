/*
 * Types queries into the search screen and checks the result rows, which hold local songs, albums
 * and artists, a YouTube search row, and songs from the Spotify app when its content API has
 * items. Each query is set without submitting and followed by idle, then the visible texts of the
 * results list are compared in order. Tapping rows checks that a song plays, that an album opens,
 * and that a Spotify track is handed to that app's player.
 */
package com.dv.apps.purpleplayer.ui.search;

import static com.dv.apps.purpleplayer.TestLibrary.find;
import static com.dv.apps.purpleplayer.TestLibrary.idle;
import static com.dv.apps.purpleplayer.TestLibrary.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.TestLibrary;
import com.dv.apps.purpleplayer.ui.library.album.contents.AlbumFragment;
import com.dv.apps.purpleplayer.utils.SpotifySongAdapter;
import com.dv.apps.purpleplayerelite.R;
import com.spotify.android.appremote.api.ContentApi;
import com.spotify.protocol.types.ListItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule public TemporaryFolder temp = new TemporaryFolder();
    @Rule public TestRule readAtOnce = TestLibrary.readAtOnce();

    /**
     * Installs an empty item list after each test, so tracks added by one test cannot appear in
     * the next; the Spotify test's first check expects none.
     */
    @After
    public void uninstallSpotify() {
        ContentApi.install();
    }

    @Test
    public void aQueryFindsSongsByTitleAndByArtistAndAnEmptyQueryNothing() throws Exception {
        // Each entry reads title/artist/album, as the results below bear out.
        TestLibrary.install(temp.getRoot(), "Blue Sky/Anna/Album Anna", "Rain/Skye/Album Skye",
                "Wind/Bob/Album Bob");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        SearchView search = find(window, SearchView.class);
        RecyclerView results = find(window, RecyclerView.class);

        search.setQuery("sky", false);
        idle();
        // Songs (title, artist), the album (name, artist), the artist, the YouTube row.
        List<String> sky = List.of("Blue Sky", "Anna", "Rain", "Skye", "Album Skye", "Skye",
                "Skye", "Search on YouTube");
        // "sky" matches regardless of case: Blue Sky by its title, and Rain, Album Skye and the
        // artist row through the artist Skye; Anna's album does not match.
        assertEquals(sky, texts(results));
        search.setQuery("bob", false);
        idle();
        assertEquals(List.of("Wind", "Bob", "Album Bob", "Bob", "Bob", "Search on YouTube"),
                texts(results));
        search.setQuery("", false);
        idle();
        // An empty query clears every row, the YouTube row included.
        assertEquals(List.of(), texts(results));

        search.setQuery("sky", false);
        idle();
        // Child 1 is Rain's row, the second song; child 2 is the album row.
        results.getChildAt(1).performClick();
        idle();
        assertEquals("Rain", activity.playerController.getNowPlaying().toBlocking().first().getTitle());
        results.getChildAt(2).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(R.id.library_content) instanceof AlbumFragment);
        activity.onBackPressed();
        idle();
        // The results list is looked up again after Back, and it shows the same query's rows.
        assertEquals(sky, texts(find(window, RecyclerView.class)));
    }

    /** A new search screen's results for the query. */
    private static RecyclerView search(String query) {
        // Builds a fresh activity on every call, so a changed content API is read anew.
        View window = Robolectric.buildActivity(SearchActivity.class).setup().get().getWindow()
                .getDecorView();
        find(window, SearchView.class).setQuery(query, false);
        idle();
        return find(window, RecyclerView.class);
    }

    @Test
    public void withoutTheSpotifyAppNoneOfItsSongsAndWithItTheMatchingOnesPlayThere() {
        assertEquals(List.of("Search on YouTube"), texts(search("sky")));

        ContentApi.install(new ListItem("spotify:track:1", "Sky", "Cloud", true),
                new ListItem("spotify:track:2", "Sea", "Wave", true));
        RecyclerView results = search("sky");
        // Only Sky matches; the Spotify row comes after the YouTube row and shows its title and
        // artist.
        assertEquals(List.of("Search on YouTube", "Sky", "Cloud"), texts(results));
        results.getChildAt(1).performClick();
        // Tapping the track hands its URI to the Spotify player, which records it.
        assertEquals(List.of("spotify:track:1"),
                SpotifySongAdapter.spotifyPlayer.getPlayerApi().played);
    }
}
