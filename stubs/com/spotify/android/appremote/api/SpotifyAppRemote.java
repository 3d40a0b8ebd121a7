// Stand-in for the Spotify App Remote SDK's SpotifyAppRemote (the remote is another app, and the
// SDK is served by no registry here), written from SpotifySongAdapter's and SearchViewModel's
// calls.
package com.spotify.android.appremote.api;

/** A connection to the Spotify app, through which its player is driven. */
public class SpotifyAppRemote {

    private final PlayerApi playerApi = new PlayerApi();
    private final ContentApi contentApi = new ContentApi();

    public PlayerApi getPlayerApi() {
        return playerApi;
    }

    public ContentApi getContentApi() {
        return contentApi;
    }
}
