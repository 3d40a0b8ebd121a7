package com.dv.apps.purpleplayer.image.load;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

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
            if (song.getArtistId() != artist.getArtistId()) {
                continue;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(song.getPath());
                byte[] picture = retriever.getEmbeddedPicture();
                if (picture != null) {
                    return BitmapFactory.decodeByteArray(picture, 0, picture.length);
                }
            } catch (RuntimeException unreadable) {
                // The next song's file may do.
            } finally {
                retriever.release();
            }
        }
        return null;
    }
}
