/*
 * Holds a media-store genre id and name as fixed values, equal and hashed by the id alone.
 */
package com.dv.apps.purpleplayer.model;

import java.io.Serializable;

/**
 * A genre of the library, as Android's media store describes it.
 */
public class Genre implements Serializable {

    private final long genreId;
    private final String genreName;

    public Genre(long genreId, String genreName) {
        this.genreId = genreId;
        this.genreName = genreName;
    }

    /**
     * The media store's id, under which it lists the genre's songs (MediaStore.Audio.Genres.Members).
     */
    public long getGenreId() {
        return genreId;
    }

    public String getGenreName() {
        return genreName;
    }

    @Override
    public boolean equals(Object o) {
        // Two Genre objects with the same id but different names are equal and share one map or
        // set entry.
        return o instanceof Genre && genreId == ((Genre) o).genreId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(genreId);
    }

    @Override
    public String toString() {
        return genreName;
    }
}
