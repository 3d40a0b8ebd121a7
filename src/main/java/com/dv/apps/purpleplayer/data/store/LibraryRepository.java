package com.dv.apps.purpleplayer.data.store;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

/**
 * The library's songs, albums, artists and genres, read from Android's media store.
 */
public class LibraryRepository {

    private final Context context;
    private final PreferenceStore preferenceStore;

    public LibraryRepository(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.preferenceStore = preferenceStore;
    }

    /**
     * How many songs the library has: audio the media store counts as music.
     */
    public int getSongCount() {
        return count(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media.IS_MUSIC + " != 0");
    }

    public int getAlbumCount() {
        return count(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null);
    }

    public int getArtistCount() {
        return count(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null);
    }

    private int count(Uri table, String selection) {
        try (Cursor cursor = context.getContentResolver()
                .query(table, new String[]{BaseColumns._ID}, selection, null, null)) {
            // No media store (or no permission to read it) counts as an empty library.
            return cursor == null ? 0 : cursor.getCount();
        }
    }
}
