package com.dv.apps.purpleplayer.data.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.dv.apps.purpleplayer.model.Song;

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
        return Observable.fromCallable(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(song.getPath());
                byte[] picture = retriever.getEmbeddedPicture();
                return picture == null ? null
                        : BitmapFactory.decodeByteArray(picture, 0, picture.length);
            } catch (RuntimeException unreadable) {
                return null;
            } finally {
                retriever.release();
            }
        }).subscribeOn(Schedulers.io());
    }
}
