/*
 * Turns rows of the media store's external audio table into Song objects through one private query
 * that maps a fixed column list onto Song's constructor. allSongs keeps music only. songsForUris
 * loads every audio row once and picks the wanted URIs from a map. songForUri asks for one row by
 * the id that ends its URI.
 */
package com.dv.apps.purpleplayer.media.lookup;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.dv.apps.purpleplayer.model.Song;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads songs from Android's media store.
 */
public final class SongLookup {

    /**
     * query() reads these columns by position, 0 being the id and 10 the file path, so adding,
     * removing or reordering one means changing the matching cursor.getX(n) calls.
     */
    private static final String[] PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.TRACK,
            MediaStore.Audio.Media.YEAR,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.DATA
    };

    private SongLookup() {
    }

    /**
     * Every song of the library (audio the media store counts as music), by title.
     */
    public static List<Song> allSongs(Context context) {
        return query(context, MediaStore.Audio.Media.IS_MUSIC + " != 0",
                MediaStore.Audio.Media.TITLE);
    }

    /**
     * The songs behind stored media-store URIs, in the order given. A URI whose entry no longer
     * exists (the file was deleted or the store rescanned) is left out.
     */
    public static List<Song> songsForUris(List<Uri> uris, Context context) {
        // All audio rows, music or not, are loaded before matching. A URI listed twice yields its
        // Song twice, and an empty list still costs one full query.
        Map<Uri, Song> byLocation = new HashMap<>();
        for (Song song : query(context, null, null)) {
            byLocation.put(song.getLocation(), song);
        }

        List<Song> songs = new ArrayList<>();
        for (Uri uri : uris) {
            Song song = byLocation.get(uri);
            if (song != null) {
                songs.add(song);
            }
        }
        return songs;
    }

    /**
     * The song behind one stored URI, or null if its entry no longer exists.
     */
    @Nullable
    public static Song songForUri(Uri uri, Context context) {
        // Only the numeric id that ends the URI is used, bound as a selection argument; parseId
        // expects that last segment to be a number, as it is in the URIs built in query().
        List<Song> songs = query(context, MediaStore.Audio.Media._ID + " = ?",
                null, String.valueOf(ContentUris.parseId(uri)));
        return songs.isEmpty() ? null : songs.get(0);
    }

    private static List<Song> query(Context context, String selection, String sortOrder,
                                    String... selectionArgs) {
        List<Song> songs = new ArrayList<>();
        // An empty selectionArgs becomes null, so queries without '?' placeholders pass no
        // arguments.
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection,
                selectionArgs.length == 0 ? null : selectionArgs, sortOrder)) {
            // No media store (or no permission to read it) reads as an empty library.
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // Rebuilt from the base audio URI plus the id, so it equals the URIs that
                // songsForUris and songForUri look up; id 42, for example, gives the base URI with
                // /42 appended.
                Uri location = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                songs.add(new Song(id, cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4), cursor.getLong(5),
                        cursor.getLong(6), cursor.getInt(7), cursor.getInt(8), cursor.getLong(9),
                        cursor.getString(10), location));
            }
        }
        return songs;
    }
}
