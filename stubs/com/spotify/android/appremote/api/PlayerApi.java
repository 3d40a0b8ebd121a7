// Stand-in for the Spotify App Remote SDK's PlayerApi (the remote is another app, and the SDK is
// served by no registry here), written from SpotifySongAdapter's calls.
package com.spotify.android.appremote.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The Spotify app's player. That app is not here, so the player keeps what it was asked to play.
 */
public class PlayerApi {

    /** The URIs asked for, oldest first. */
    public final List<String> played = new ArrayList<>();

    /**
     * This returns nothing here, whereas the SDK's play returns a CallResult.
     */
    public void play(String uri) {
        played.add(uri);
    }
}
