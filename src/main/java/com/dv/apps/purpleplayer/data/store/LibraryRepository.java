/*
 * Reads a song's embedded artwork and counts the library's songs, albums and artists through the
 * media store. getArtwork runs the static readArtwork on the IO scheduler, and ImageLoader calls
 * readArtwork directly for artist pictures. All three counts go through count, which asks the
 * content resolver for the id column alone and counts the rows.
 */
package com.dv.apps.purpleplayer.data.store;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import com.dv.apps.purpleplayer.model.Song;

import java.io.IOException;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The artwork of the library's songs, read from their files.
 */
public class LibraryRepository {

    private final Context context;
    private final PreferenceStore preferenceStore;

    public LibraryRepository(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.preferenceStore = preferenceStore;
    }

    /**
     * The picture embedded in the song's file, read off the main thread; null if it has none or
     * the file cannot be read.
     */
    public Observable<Bitmap> getArtwork(Song song) {
        // fromCallable defers the read until something subscribes, and subscribeOn moves it onto
        // an IO thread.
        return Observable.fromCallable(() -> readArtwork(song)).subscribeOn(Schedulers.io());
    }

    /**
     * The picture embedded in the song's file, or null if it has none or the file cannot be
     * read. It reads the file, so it must not run on the main thread.
     */
    public static Bitmap readArtwork(Song song) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(song.getPath());
            byte[] picture = retriever.getEmbeddedPicture();
            // decodeByteArray returns null for bytes it cannot decode, so an unreadable picture
            // also ends as null.
            return picture == null ? null
                    : BitmapFactory.decodeByteArray(picture, 0, picture.length);
        } catch (RuntimeException unreadable) {
            return null;
        } finally {
            // Runs on every path, including both null returns, so the retriever's native resources
            // are always released.
            retriever.release();
        }
    }

    /**
     * How many songs the library has: audio the media store counts as music.
     */
    public int getSongCount() {
        // The IS_MUSIC filter drops audio the store marks as not music, such as ringtones; albums
        // and artists below are counted unfiltered.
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
        // try-with-resources skips close when query returns null and otherwise closes the cursor
        // after counting.
        try (Cursor cursor = context.getContentResolver()
                .query(table, new String[]{BaseColumns._ID}, selection, null, null)) {
            // No media store (or no permission to read it) counts as an empty library.
            return cursor == null ? 0 : cursor.getCount();
        }
    }
}
