/*
 * Holds one album's media-store id, name, artist, song count and year as fixed values. Identity is
 * the id alone, so two Album objects for the same id are equal and hash alike even when their
 * other fields differ.
 */
package com.dv.apps.purpleplayer.model;

import java.io.Serializable;

/**
 * An album of the library, as Android's media store describes it. Serializable so that a screen
 * can be handed one in its arguments.
 */
public class Album implements Serializable {

    private final long albumId;
    private final String albumName;
    private final String artistName;
    private final int songCount;
    private final int year;

    public Album(long albumId, String albumName, String artistName, int songCount, int year) {
        this.albumId = albumId;
        this.albumName = albumName;
        this.artistName = artistName;
        this.songCount = songCount;
        this.year = year;
    }

    /**
     * The media store's id, which its songs give as {@link Song#getAlbumId()}.
     */
    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistName() {
        return artistName;
    }

    public int getSongCount() {
        return songCount;
    }

    /**
     * The year of its earliest song, or 0 if none gives one.
     */
    public int getYear() {
        return year;
    }

    @Override
    public boolean equals(Object o) {
        // Album objects with the same id but a different name or song count still collapse into
        // one entry of a set or one map key.
        return o instanceof Album && albumId == ((Album) o).albumId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(albumId);
    }

    @Override
    public String toString() {
        // The name as given, which can be null since the constructor does not check it.
        return albumName;
    }
}
