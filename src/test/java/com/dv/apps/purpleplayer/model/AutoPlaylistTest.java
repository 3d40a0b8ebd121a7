/*
 * Checks AutoPlaylist.songsOf on three songs with different years and added values. The tests
 * cover numeric comparison, match-all against match-any, case in text rules, the cap under a sort
 * order and an empty result. titles builds a playlist from the given rules and returns the titles
 * of the songs it selects, in order.
 */
package com.dv.apps.purpleplayer.model;

import static com.dv.apps.purpleplayer.model.AutoPlaylist.*;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoPlaylistTest {

    /** Gamma was added first, Alpha last. */
    private final List<Song> library = Arrays.asList(song(1, "Alpha", 999, 30),
            song(2, "Beta", 1000, 20), song(3, "Gamma", 2001, 10));

    private static Song song(long id, String title, int year, long added) {
        // Only the year and added values differ between songs for the rules and sorts used. Artist
        // and album are the same for all three songs.
        return new Song(id, title, "Artist", "Album", 1, 1, 1000, 1, year, added, "/" + title,
                Uri.parse("content://media/external/audio/media/" + id));
    }

    private List<String> titles(boolean matchAll, boolean capped, int chosenBy, Rule... rules) {
        List<String> titles = new ArrayList<>();
        for (Song song : new AutoPlaylist(1, "Rules", Arrays.asList(rules), matchAll, capped, 1,
                chosenBy).songsOf(library)) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    @Test
    public void numbersCompareByValueAndTheCapKeepsTheFirstInOrder() {
        // As text, "999" would come after "1000".
        assertEquals(Arrays.asList("Alpha", "Gamma"), titles(false, false, BY_TITLE,
                new Rule(FIELD_YEAR, MATCH_LESS, "1000"), new Rule(FIELD_TITLE, MATCH_IS, "gamma")));
        // Match-all: Beta and Gamma pass the year rule, and Beta contains et, which the upper-case
        // ET still excludes. Only Gamma remains.
        assertEquals(Arrays.asList("Gamma"), titles(true, false, BY_TITLE,
                new Rule(FIELD_YEAR, MATCH_GREATER, "999"),
                new Rule(FIELD_TITLE, MATCH_NOT_CONTAINS, "ET")));
        // Alpha and Gamma are not beta. Sorted newest first by added, Alpha (30) leads Gamma (10),
        // and the cap keeps Alpha alone.
        assertEquals(Arrays.asList("Alpha"), titles(true, true, BY_NEWEST,
                new Rule(FIELD_TITLE, MATCH_IS_NOT, "beta")));
        // No song has that artist, so the result is empty even under random order.
        assertEquals(Arrays.asList(), titles(false, false, BY_RANDOM,
                new Rule(FIELD_ARTIST, MATCH_CONTAINS, "Nobody")));
    }
}
