/*
 * Keeps the user's playlists as a JSON list of entries in the app's files directory. load reads it
 * into memory lazily, and save rewrites it in full after each change. Every entry point calls load
 * first, and load also creates the BehaviorSubject that publish fills with sorted Playlist views.
 * Entries are guarded by the instance's monitor. getSongs and saveAutoPlaylist do only the
 * in-memory part under the lock and leave media-store lookups and library fetches to other
 * threads.
 */
package com.dv.apps.purpleplayer.data.store;

import android.content.Context;
import android.net.Uri;

import com.dv.apps.purpleplayer.media.lookup.SongLookup;
import com.dv.apps.purpleplayer.model.AutoPlaylist;
import com.dv.apps.purpleplayer.model.Playlist;
import com.dv.apps.purpleplayer.model.Song;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * The user's playlists, which the app keeps itself in a file of its private storage: for each
 * playlist its id, its name and the media-store URIs of its songs, in order, and for an automatic
 * playlist its rules.
 */
public class PlaylistRepository {

    private static final String FILE_NAME = "playlists.json";

    private final Context context;
    private final AlbumRepository albumRepository;
    private final ArtistRepository artistRepository;

    private final Gson gson = new Gson();
    /**
     * Null until load runs, which is how load knows whether the file has been read; after that it
     * is the only in-memory copy, and save writes it out.
     */
    private List<Entry> entries;
    /**
     * Created by load, so it is null before the first load; a new subscriber gets the last list
     * published.
     */
    private BehaviorSubject<List<Playlist>> playlists;

    public PlaylistRepository(Context context, AlbumRepository albumRepository,
                              ArtistRepository artistRepository) {
        this.context = context;
        this.albumRepository = albumRepository;
        this.artistRepository = artistRepository;
    }

    /**
     * One playlist as the file holds it; the rules and what follows are an automatic playlist's.
     */
    private static final class Entry {
        long id;
        String name;
        List<String> songs = new ArrayList<>();
        /**
         * Null marks a plain playlist; publish builds an AutoPlaylist only when rules are present.
         */
        List<AutoPlaylist.Rule> rules;
        boolean matchAll;
        boolean capped;
        int songCap;
        int chosenBy;
    }

    /**
     * Every playlist, by name; it emits again when one is made.
     */
    public synchronized Observable<List<Playlist>> getPlaylists() {
        load();
        return playlists.asObservable();
    }

    /**
     * Makes a new, empty playlist.
     */
    public synchronized Playlist makePlaylist(String name) {
        load();
        Entry entry = new Entry();
        // The new id is one more than the largest present. With ids 3 and 7 it becomes 8; with no
        // playlists it goes from 0 to 1. Gaps below the largest id are never filled.
        for (Entry other : entries) {
            entry.id = Math.max(entry.id, other.id);
        }
        entry.id++;
        entry.name = name;
        entries.add(entry);
        save();
        publish();
        return new Playlist(entry.id, entry.name);
    }

    private File file() {
        return new File(context.getFilesDir(), FILE_NAME);
    }

    private void load() {
        if (entries != null) {
            return;
        }
        // Set before reading, so a missing, empty or unreadable file still leaves an empty list,
        // and load never tries the file again.
        entries = new ArrayList<>();
        File file = file();
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                // The TypeToken keeps the generic List<Entry> type past erasure; Gson returns null
                // for an empty file, hence the check.
                List<Entry> read = gson.fromJson(reader, new TypeToken<List<Entry>>() {}.getType());
                if (read != null) {
                    entries.addAll(read);
                }
            } catch (IOException | JsonParseException e) {
                Timber.e(e, "Failed to read the playlists");
            }
        }
        playlists = BehaviorSubject.create();
        publish();
    }

    private void save() {
        // FileWriter truncates the file first; a failed write is only logged, and the change stays
        // in memory.
        try (Writer writer = new FileWriter(file())) {
            gson.toJson(entries, writer);
        } catch (IOException e) {
            Timber.e(e, "Failed to write the playlists");
        }
    }

    private void publish() {
        List<Playlist> list = new ArrayList<>();
        for (Entry entry : entries) {
            list.add(entry.rules == null ? new Playlist(entry.id, entry.name)
                    : new AutoPlaylist(entry.id, entry.name, entry.rules, entry.matchAll,
                    entry.capped, entry.songCap, entry.chosenBy));
        }
        // Case is ignored, so "abc" sorts before "Beta"; only the emitted list is sorted, and
        // entries keep their file order.
        Collections.sort(list, (a, b) -> a.getPlaylistName().compareToIgnoreCase(b.getPlaylistName()));
        playlists.onNext(list);
    }

    /**
     * The playlist's songs in its order, read off the main thread; songs gone from the library
     * are left out.
     */
    public Observable<List<Song>> getSongs(Playlist playlist) {
        // The URIs are copied under the lock and the lookup runs later on an IO thread, so a later
        // setSongs or addSongs does not change this result.
        List<Uri> uris = new ArrayList<>();
        synchronized (this) {
            load();
            for (String uri : find(playlist.getPlaylistId()).songs) {
                uris.add(Uri.parse(uri));
            }
        }
        return Observable.fromCallable(() -> SongLookup.songsForUris(uris, context))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Keeps these songs, in this order, as the playlist's.
     */
    public synchronized void setSongs(Playlist playlist, List<Song> songs) {
        load();
        // Neither this nor addSongs publishes, since the emitted playlists carry no songs.
        find(playlist.getPlaylistId()).songs = locations(songs);
        save();
    }

    /**
     * Keeps these songs after the playlist's own.
     */
    public synchronized void addSongs(Playlist playlist, List<Song> songs) {
        load();
        // Appends without checking for duplicates, so a song added twice is stored twice.
        find(playlist.getPlaylistId()).songs.addAll(locations(songs));
        save();
    }

    /**
     * Keeps the automatic playlist's name and rules, as a new playlist if it has none of the
     * playlists' ids, and makes its songs anew from the library's.
     */
    public void saveAutoPlaylist(AutoPlaylist playlist) {
        // first() takes only the library's current list, so store runs once per call, on whatever
        // thread that list arrives on; store takes the lock itself, and errors are only logged.
        albumRepository.getSongs().first().subscribe(library -> store(playlist, library),
                error -> Timber.e(error, "Failed to make the playlist's songs"));
    }

    private synchronized void store(AutoPlaylist playlist, List<Song> library) {
        load();
        Entry entry = find(playlist.getPlaylistId());
        // An unknown id means a new playlist: makePlaylist re-enters the same monitor and adds and
        // saves an entry under a fresh id, which is then filled in; the caller's id is not kept.
        if (entry == null) {
            entry = find(makePlaylist(playlist.getPlaylistName()).getPlaylistId());
        }
        entry.name = playlist.getPlaylistName();
        entry.rules = new ArrayList<>(playlist.getRules());
        entry.matchAll = playlist.isMatchAll();
        entry.capped = playlist.isCapped();
        entry.songCap = playlist.getSongCap();
        entry.chosenBy = playlist.getChosenBy();
        // The songs that songsOf returns for this library replace the stored list entirely, so
        // each save rebuilds the contents.
        entry.songs = locations(playlist.songsOf(library));
        save();
        publish();
    }

    private static List<String> locations(List<Song> songs) {
        List<String> locations = new ArrayList<>();
        for (Song song : songs) {
            locations.add(song.getLocation().toString());
        }
        return locations;
    }

    private Entry find(long id) {
        for (Entry entry : entries) {
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }
}
