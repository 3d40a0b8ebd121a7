package com.dv.apps.purpleplayer.data.search;

import com.dv.apps.purpleplayer.model.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The index that the library is searched through. It starts empty; the media scanner fills it.
 */
public class SearchIndex {

    public SearchIndex() {
    }

    private List<Song> songs = Collections.emptyList();

    /**
     * The texts of an item that a query is looked for in.
     */
    private interface Texts<T> {
        String[] of(T item);
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }

    /**
     * The songs whose title, artist or album holds the query.
     */
    public List<Song> findSongs(String query) {
        return find(songs, query,
                song -> new String[]{song.getTitle(), song.getArtistName(), song.getAlbumName()});
    }

    /**
     * Whether one of the texts holds the query, whatever the case; an empty query matches
     * nothing.
     */
    public static boolean matches(String query, String... texts) {
        String needle = query.trim().toLowerCase(Locale.getDefault());
        if (needle.isEmpty()) {
            return false;
        }
        for (String text : texts) {
            if (text != null && text.toLowerCase(Locale.getDefault()).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    private static <T> List<T> find(List<T> items, String query, Texts<T> texts) {
        List<T> found = new ArrayList<>();
        for (T item : items) {
            if (matches(query, texts.of(item))) {
                found.add(item);
            }
        }
        return found;
    }
}
