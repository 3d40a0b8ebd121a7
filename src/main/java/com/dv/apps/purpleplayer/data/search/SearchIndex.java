/*
 * Holds in-memory copies of the library's songs, albums, artists, genres and playlists and answers
 * case-insensitive substring queries against them. Writers swap a whole list through a setter.
 * Each find method reads the current list once and filters it through the shared find helper,
 * which pairs each item with the texts to search and applies matches. Until a list is set, its
 * finds return an empty result.
 */
package com.dv.apps.purpleplayer.data.search;

import com.dv.apps.purpleplayer.model.Album;
import com.dv.apps.purpleplayer.model.Artist;
import com.dv.apps.purpleplayer.model.Genre;
import com.dv.apps.purpleplayer.model.Playlist;
import com.dv.apps.purpleplayer.model.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The index that the library is searched through. It starts empty; the media scanner fills in
 * the songs, and the search screen the lists the library's stores read.
 */
public class SearchIndex {

    public SearchIndex() {
    }

    // Each list is replaced whole, possibly on another thread than the one searching.
    private volatile List<Song> songs = Collections.emptyList();
    private volatile List<Album> albums = Collections.emptyList();
    private volatile List<Artist> artists = Collections.emptyList();
    private volatile List<Genre> genres = Collections.emptyList();
    private volatile List<Playlist> playlists = Collections.emptyList();

    /**
     * The texts of an item that a query is looked for in.
     */
    private interface Texts<T> {
        /**
         * The returned array may hold null entries, because matches skips them.
         */
        String[] of(T item);
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }

    /**
     * The songs whose title, artist or album holds the query.
     */
    public List<Song> findSongs(String query) {
        // Example: the query "beat" finds a song whose title is null but whose artist is "Rhythm
        // and Beats".
        return find(songs, query,
                song -> new String[]{song.getTitle(), song.getArtistName(), song.getAlbumName()});
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    /**
     * The albums whose name or artist holds the query.
     */
    public List<Album> findAlbums(String query) {
        return find(albums, query,
                album -> new String[]{album.getAlbumName(), album.getArtistName()});
    }

    public void setArtists(List<Artist> artists) {
        this.artists = artists;
    }

    public List<Artist> findArtists(String query) {
        return find(artists, query, artist -> new String[]{artist.getArtistName()});
    }

    public void setGenres(List<Genre> genres) {
        this.genres = genres;
    }

    public List<Genre> findGenres(String query) {
        return find(genres, query, genre -> new String[]{genre.getGenreName()});
    }

    public void setPlaylists(List<Playlist> playlists) {
        this.playlists = playlists;
    }

    public List<Playlist> findPlaylists(String query) {
        return find(playlists, query, playlist -> new String[]{playlist.getPlaylistName()});
    }

    /**
     * Whether one of the texts holds the query, whatever the case; an empty query matches
     * nothing.
     */
    public static boolean matches(String query, String... texts) {
        // Both sides are lowercased with the default locale, but only the query is trimmed, so
        // spaces around the query are ignored. The query must not be null, or trim throws
        // NullPointerException.
        String needle = query.trim().toLowerCase(Locale.getDefault());
        // A blank query such as "  " trims to empty and matches nothing, so an empty search
        // returns no items rather than all of them.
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
        // Each call builds a new list that keeps the stored list's order, so callers may change
        // the result without touching the index.
        List<T> found = new ArrayList<>();
        // Iterates the list that the find method read from the volatile field, so a setter running
        // meanwhile does not affect this search.
        for (T item : items) {
            if (matches(query, texts.of(item))) {
                found.add(item);
            }
        }
        return found;
    }
}
