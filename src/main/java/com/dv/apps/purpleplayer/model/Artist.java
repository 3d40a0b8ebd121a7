/*
 * Holds a media-store artist id and name as fixed values, with equality and hashing by the id
 * alone.
 */
package com.dv.apps.purpleplayer.model;

import java.io.Serializable;

/**
 * An artist of the library, as Android's media store describes it.
 */
public class Artist implements Serializable {

    private final long artistId;
    private final String artistName;

    public Artist(long artistId, String artistName) {
        this.artistId = artistId;
        this.artistName = artistName;
    }

    /**
     * The media store's id, which its songs give as {@link Song#getArtistId()}.
     */
    public long getArtistId() {
        return artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    @Override
    public boolean equals(Object o) {
        // The same id under a different spelling of the name still counts as one artist in a set
        // or map.
        return o instanceof Artist && artistId == ((Artist) o).artistId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(artistId);
    }

    @Override
    public String toString() {
        return artistName;
    }
}
