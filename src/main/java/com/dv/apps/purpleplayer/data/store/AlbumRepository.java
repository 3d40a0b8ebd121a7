/*
 * Reads the library from the platform media store into four lazily created lists and derives
 * per-album, per-artist and per-genre song lists from the song list. Each list lives in a Loaded
 * holder. The first get creates a BehaviorSubject and starts a read on the io scheduler, later
 * gets share that subject, and refresh starts new reads only for lists that were already asked
 * for. The subjects are never completed, so the observables returned here keep emitting after each
 * refresh.
 */
package com.dv.apps.purpleplayer.data.store;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dv.apps.purpleplayer.media.lookup.SongLookup;
import com.dv.apps.purpleplayer.model.Album;
import com.dv.apps.purpleplayer.model.Artist;
import com.dv.apps.purpleplayer.model.Genre;
import com.dv.apps.purpleplayer.model.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * The library's songs, albums, artists and genres, read from Android's media store. Each list is
 * read on first demand, off the main thread, and kept; {@link #refresh()} reads them again.
 */
public class AlbumRepository {

    private final Context context;
    private final PreferenceStore preferenceStore;

    private final Loaded<Song> songs;
    private final Loaded<Album> albums;
    private final Loaded<Artist> artists;
    private final Loaded<Genre> genres;

    public AlbumRepository(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.preferenceStore = preferenceStore;
        // Songs are read through the same lookup that the scanner uses to fill the search index.
        songs = new Loaded<>(() -> SongLookup.allSongs(context));
        // The reader's column positions follow the projection order: 0 id, 1 album, 2 artist, 3
        // song count, 4 first year.
        albums = new Loaded<>(() -> query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM,
                        MediaStore.Audio.Albums.ARTIST, MediaStore.Audio.Albums.NUMBER_OF_SONGS,
                        MediaStore.Audio.Albums.FIRST_YEAR},
                MediaStore.Audio.Albums.ALBUM,
                cursor -> new Album(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getInt(3), cursor.getInt(4))));
        artists = new Loaded<>(() -> query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Artists._ID, MediaStore.Audio.Artists.ARTIST},
                MediaStore.Audio.Artists.ARTIST,
                cursor -> new Artist(cursor.getLong(0), cursor.getString(1))));
        genres = new Loaded<>(() -> query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME},
                MediaStore.Audio.Genres.NAME,
                cursor -> new Genre(cursor.getLong(0), cursor.getString(1))));
    }

    /**
     * Every song, by title.
     */
    public Observable<List<Song>> getSongs() {
        // A late subscriber gets the latest reading at once. An early one waits until the first
        // read finishes.
        return songs.get();
    }

    /**
     * Every album, by name.
     */
    public Observable<List<Album>> getAlbums() {
        return albums.get();
    }

    /**
     * Every artist, by name.
     */
    public Observable<List<Artist>> getArtists() {
        return artists.get();
    }

    /**
     * Every genre, by name.
     */
    public Observable<List<Genre>> getGenres() {
        return genres.get();
    }

    /**
     * Reads the lists again (after a scan changed the media store); their observers get the new
     * ones.
     */
    public void refresh() {
        // Lists that were never asked for stay unread. Each other list starts its own background
        // read, and the reads finish in no set order.
        songs.reload();
        albums.reload();
        artists.reload();
        genres.reload();
    }

    private interface Row<T> {
        T read(Cursor cursor);
    }

    /**
     * Runs synchronously on the calling thread. Its callers here reach it from the io scheduler,
     * either through Loaded or through the genre member query.
     */
    private <T> List<T> query(Uri uri, String[] projection, String sortOrder, Row<T> row) {
        List<T> items = new ArrayList<>();
        // try-with-resources closes the cursor even when a row reader throws, and it skips close
        // for a null cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                sortOrder)) {
            // No media store (or no permission to read it) reads as an empty library.
            while (cursor != null && cursor.moveToNext()) {
                items.add(row.read(cursor));
            }
        }
        return items;
    }

    /**
     * A list that is read when it is first asked for and again on each reload, its observers
     * getting each new reading.
     */
    private static final class Loaded<T> {

        private final Callable<List<T>> query;
        /**
         * Null until the first get. It is guarded by this object's lock, which get and reload
         * share.
         */
        private BehaviorSubject<List<T>> subject;

        Loaded(Callable<List<T>> query) {
            this.query = query;
        }

        synchronized Observable<List<T>> get() {
            if (subject == null) {
                // Created without an initial value, so subscribers see nothing until the first
                // read arrives.
                subject = BehaviorSubject.create();
                // The lock is already held here. Java locks are reentrant, so the synchronized
                // reload runs without blocking.
                reload();
            }
            // asObservable hides the subject, so callers cannot push values into it.
            return subject.asObservable();
        }

        /**
         * Nothing to do for a list no one has asked for yet.
         */
        synchronized void reload() {
            if (subject == null) {
                return;
            }
            // The lock covers only scheduling the read, and the query runs later on an io thread.
            // A failed read is logged and the subject keeps its last list, so observers never see
            // an error.
            Observable.fromCallable(query)
                    .subscribeOn(Schedulers.io())
                    .subscribe(subject::onNext,
                            error -> Timber.e(error, "Failed to read the library"));
        }
    }

    /**
     * The album's songs, in their order on the album.
     */
    public Observable<List<Song>> getAlbumSongs(Album album) {
        // Filters each new reading of the song list, so the album's songs update after a refresh.
        return getSongs().map(library -> {
            List<Song> songs = new ArrayList<>();
            for (Song song : library) {
                if (song.getAlbumId() == album.getAlbumId()) {
                    songs.add(song);
                }
            }
            // Example: tracks 3, 1, 2 come out as 1, 2, 3. Songs with equal track numbers keep
            // their library order, because Collections.sort is stable.
            Collections.sort(songs,
                    (a, b) -> Integer.compare(a.getTrackNumber(), b.getTrackNumber()));
            return songs;
        });
    }

    /**
     * The artist's songs, by title, as the artist's screen picks them.
     */
    public Observable<List<Song>> getArtistSongs(Artist artist) {
        return getSongs().map(library -> {
            List<Song> songs = new ArrayList<>();
            for (Song song : library) {
                // Compares ids, so two artists that share a name but have different ids keep
                // separate song lists.
                if (song.getArtistId() == artist.getArtistId()) {
                    songs.add(song);
                }
            }
            return songs;
        });
    }

    /**
     * The genre's songs, by title: those of the library that the media store lists as its
     * members.
     */
    public Observable<List<Song>> getGenreSongs(Genre genre) {
        // The member query hits the content resolver once for every reading of the song list, so
        // the work is moved to the io scheduler before map runs.
        return getSongs().observeOn(Schedulers.io()).map(library -> {
            // A set of member ids makes each song's membership check constant time, instead of
            // scanning the member list for every song.
            Set<Long> members = new HashSet<>(query(
                    MediaStore.Audio.Genres.Members.getContentUri("external", genre.getGenreId()),
                    new String[]{MediaStore.Audio.Genres.Members.AUDIO_ID}, null,
                    cursor -> cursor.getLong(0)));
            List<Song> songs = new ArrayList<>();
            for (Song song : library) {
                if (members.contains(song.getSongId())) {
                    songs.add(song);
                }
            }
            return songs;
        });
    }
}
