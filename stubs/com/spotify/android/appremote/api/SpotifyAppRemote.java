// Stand-in for the Spotify App Remote SDK's SpotifyAppRemote (the remote is another app, and the
// SDK is served by no registry here), written from SpotifySongAdapter's calls.
package com.spotify.android.appremote.api;

/** A connection to the Spotify app, through which its player is driven. */
public class SpotifyAppRemote {

    private final PlayerApi playerApi = new PlayerApi();

    public PlayerApi getPlayerApi() {
        return playerApi;
    }
}
