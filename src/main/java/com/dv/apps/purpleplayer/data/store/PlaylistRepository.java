package com.dv.apps.purpleplayer.data.store;

import android.content.Context;

import com.dv.apps.purpleplayer.model.Playlist;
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
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * The user's playlists, which the app keeps itself in a file of its private storage: for each
 * playlist its id, its name and the media-store URIs of its songs, in order.
 */
public class PlaylistRepository {

    private static final String FILE_NAME = "playlists.json";

    private final Context context;
    private final AlbumRepository albumRepository;
    private final ArtistRepository artistRepository;

    private final Gson gson = new Gson();
    private List<Entry> entries;
    private BehaviorSubject<List<Playlist>> playlists;

    public PlaylistRepository(Context context, AlbumRepository albumRepository,
                              ArtistRepository artistRepository) {
        this.context = context;
        this.albumRepository = albumRepository;
        this.artistRepository = artistRepository;
    }

    /**
     * One playlist as the file holds it.
     */
    private static final class Entry {
        long id;
        String name;
        List<String> songs = new ArrayList<>();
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
        entries = new ArrayList<>();
        File file = file();
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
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
        try (Writer writer = new FileWriter(file())) {
            gson.toJson(entries, writer);
        } catch (IOException e) {
            Timber.e(e, "Failed to write the playlists");
        }
    }

    private void publish() {
        List<Playlist> list = new ArrayList<>();
        for (Entry entry : entries) {
            list.add(new Playlist(entry.id, entry.name));
        }
        Collections.sort(list, (a, b) -> a.getPlaylistName().compareToIgnoreCase(b.getPlaylistName()));
        playlists.onNext(list);
    }
}
