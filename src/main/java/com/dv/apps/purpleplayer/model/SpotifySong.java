/*
 * Holds the name, artist and URI of one catalogue song as final fields set once by the
 * constructor; the name and artist are read through getters and the URI is read directly.
 */
package com.dv.apps.purpleplayer.model;

/**
 * A song found in the Spotify app's catalogue, shown beside the local songs and played by the
 * Spotify app through its URI.
 */
public class SpotifySong {

    private final String spotifySongName;
    private final String spotifySongArtist;
    /** The Spotify URI (spotify:track:...) that the Spotify app plays. */
    public final String spotifySongUri;

    /**
     * No argument is checked, so any of the three may be null, and each getter then returns it as
     * given.
     */
    public SpotifySong(String spotifySongName, String spotifySongArtist, String spotifySongUri) {
        this.spotifySongName = spotifySongName;
        this.spotifySongArtist = spotifySongArtist;
        this.spotifySongUri = spotifySongUri;
    }

    public String getSpotifySongName() {
        return spotifySongName;
    }

    public String getSpotifySongArtist() {
        return spotifySongArtist;
    }
}
