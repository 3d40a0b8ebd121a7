/*
 * Keeps one media-store audio row's fields as fixed values, including the content URI used to play
 * it. equals and hashCode rest on that URI alone, not on songId or any tag.
 */
package com.dv.apps.purpleplayer.model;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * A song of the library, as Android's media store describes it. Songs are equal when they stand
 * for the same media-store entry, so a queue can find the song it is playing again after it was
 * looked up anew.
 */
public class Song {

    private final long songId;
    private final String title;
    private final String artistName;
    private final String albumName;
    private final long artistId;
    private final long albumId;
    private final long duration;
    private final int trackNumber;
    private final int year;
    private final long dateAdded;
    private final String path;
    /**
     * Must not be null, as equals and hashCode call methods on it.
     */
    private final Uri location;

    public Song(long songId, String title, String artistName, String albumName, long artistId,
                long albumId, long duration, int trackNumber, int year, long dateAdded,
                String path, @NonNull Uri location) {
        this.songId = songId;
        this.title = title;
        this.artistName = artistName;
        this.albumName = albumName;
        this.artistId = artistId;
        this.albumId = albumId;
        this.duration = duration;
        this.trackNumber = trackNumber;
        this.year = year;
        this.dateAdded = dateAdded;
        this.path = path;
        this.location = location;
    }

    /**
     * SongLookup fills this with the row id that also ends the location URI.
     */
    public long getSongId() {
        return songId;
    }

    public String getTitle() {
        return title;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public long getArtistId() {
        return artistId;
    }

    public long getAlbumId() {
        return albumId;
    }

    /**
     * In milliseconds.
     */
    public long getDuration() {
        return duration;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    /**
     * AutoPlaylist's year rules read this as text and compare it numerically when the rule value
     * is a whole number.
     */
    public int getYear() {
        return year;
    }

    /**
     * In seconds since the epoch, as the media store keeps it.
     */
    public long getDateAdded() {
        return dateAdded;
    }

    /**
     * The file on disk, for the tag editor.
     */
    public String getPath() {
        return path;
    }

    /**
     * The media-store URI of this song. It is what the player plays and what the saved queue
     * stores.
     */
    public Uri getLocation() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        // Two Songs with the same URI but different titles or durations are equal, so a rescan
        // that changes tags still finds the old song in a list or map. Songs with different URIs
        // are never equal, even with the same songId.
        return o instanceof Song && location.equals(((Song) o).location);
    }

    @Override
    public int hashCode() {
        return location.hashCode();
    }

    @Override
    public String toString() {
        return title;
    }
}
