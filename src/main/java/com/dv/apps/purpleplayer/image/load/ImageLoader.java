/*
 * Finds an artist's picture by walking the given song list in order and returning the first
 * artwork that LibraryRepository.readArtwork decodes from a song with that artist id.
 */
package com.dv.apps.purpleplayer.image.load;

import android.content.Context;
import android.graphics.Bitmap;

import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.model.Artist;
import com.dv.apps.purpleplayer.model.Song;

import java.io.IOException;
import java.util.List;

/**
 * Loads the images the screens show, such as artist pictures.
 */
public class ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * The artist's picture: the first picture embedded in one of the artist's songs, or null if
     * none has one. It reads files, so it must not run on the main thread.
     */
    public Bitmap loadArtistImage(Artist artist, List<Song> library) throws IOException {
        for (Song song : library) {
            // Songs match on artist id alone; with an empty library or no matching song, the loop
            // ends and null is returned.
            if (song.getArtistId() != artist.getArtistId()) {
                continue;
            }
            // If this song's file has none, the next song's may do.
            Bitmap picture = LibraryRepository.readArtwork(song);
            if (picture != null) {
                return picture;
            }
        }
        return null;
    }
}
