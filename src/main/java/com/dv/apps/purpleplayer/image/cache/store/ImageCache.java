/*
 * Puts an in-memory LRU of artist pictures, keyed by artist id, in front of ImageLoader.
 * getArtistImage answers from the cache when it can; otherwise it loads on an IO thread and keeps
 * any picture that is not null.
 */
package com.dv.apps.purpleplayer.image.cache.store;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.dv.apps.purpleplayer.image.load.ImageLoader;
import com.dv.apps.purpleplayer.model.Artist;
import com.dv.apps.purpleplayer.model.Song;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Keeps loaded images for reuse and goes to the loader for those it does not hold.
 */
public class ImageCache {

    private final ImageLoader loader;

    public ImageCache(ImageLoader loader) {
        this.loader = loader;
    }

    /** The artists' pictures, by artist id; a few screens' worth. */
    private final LruCache<Long, Bitmap> artistImages = new LruCache<>(16);

    /**
     * The artist's picture, from the loader (off the main thread) unless it is kept; null if the
     * artist's songs have none.
     */
    public Observable<Bitmap> getArtistImage(Artist artist, List<Song> library) {
        // Without an overridden sizeOf, LruCache counts entries, so 16 pictures are kept and a
        // 17th evicts the least recently used; a hit is emitted at once on the subscriber's
        // thread.
        Bitmap kept = artistImages.get(artist.getArtistId());
        if (kept != null) {
            return Observable.just(kept);
        }
        return Observable.fromCallable(() -> {
            Bitmap image = loader.loadArtistImage(artist, library);
            // Null results are not cached, so an artist without a picture is looked up again on
            // every call.
            if (image != null) {
                artistImages.put(artist.getArtistId(), image);
            }
            return image;
        }).subscribeOn(Schedulers.io());
    }
}
