/*
 * Builds the media-browser tree from the library lookup: one root, whose children are playable
 * items made from every song, each keyed by its location URI as a string. indexOf maps such a key
 * back to a position in the song list, so the callback can queue the library from the chosen song.
 * Nothing is cached; each call reads the library again.
 */
package com.dv.apps.purpleplayer.player.browser;

import android.content.Context;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.media.MediaBrowserServiceCompat.BrowserRoot;

import com.dv.apps.purpleplayer.media.lookup.SongLookup;
import com.dv.apps.purpleplayer.model.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The library as media-browser clients see it: a root whose children are the library's songs,
 * each playable under its media-store URI as media id.
 */
public class JockeyBrowserModule {

    /**
     * The id of the only browsable node; getChildren compares parent ids against it.
     */
    static final String ROOT_ID = "root";

    private final Context context;

    public JockeyBrowserModule(Context context) {
        this.context = context;
    }

    public BrowserRoot getRoot() {
        // No extras are sent with the root.
        return new BrowserRoot(ROOT_ID, null);
    }

    /**
     * The items under {@code parentId}; nothing is under a song or an unknown id.
     */
    public List<MediaItem> getChildren(String parentId) {
        if (!ROOT_ID.equals(parentId)) {
            return Collections.emptyList();
        }
        List<MediaItem> items = new ArrayList<>();
        for (Song song : getSongs()) {
            // The media id must be the same string that indexOf compares, the location's toString,
            // or a later play request would not find the song.
            items.add(new MediaItem(new MediaDescriptionCompat.Builder()
                    .setMediaId(song.getLocation().toString())
                    .setTitle(song.getTitle())
                    .setSubtitle(song.getArtistName())
                    .setDescription(song.getAlbumName())
                    .build(), MediaItem.FLAG_PLAYABLE));
        }
        return items;
    }

    public List<Song> getSongs() {
        return SongLookup.allSongs(context);
    }

    /**
     * The place of the song with this media id among {@code songs}, or -1.
     */
    public static int indexOf(List<Song> songs, String mediaId) {
        // Linear scan: with two songs at one location the first wins, and a null or unmatched id
        // gives -1.
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getLocation().toString().equals(mediaId)) {
                return i;
            }
        }
        return -1;
    }
}
