/*
 * Holds a playlist's id and name as fixed values; equality and hashing rest on the id alone.
 */
package com.dv.apps.purpleplayer.model;

import java.io.Serializable;

/**
 * One of the user's playlists, which the app keeps itself (see PlaylistRepository).
 */
public class Playlist implements Serializable {

    private final long playlistId;
    private final String playlistName;

    public Playlist(long playlistId, String playlistName) {
        this.playlistId = playlistId;
        this.playlistName = playlistName;
    }

    public long getPlaylistId() {
        return playlistId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check admits subclasses, so an AutoPlaylist and a plain Playlist with the
        // same id are equal.
        return o instanceof Playlist && playlistId == ((Playlist) o).playlistId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(playlistId);
    }

    @Override
    public String toString() {
        return playlistName;
    }
}
