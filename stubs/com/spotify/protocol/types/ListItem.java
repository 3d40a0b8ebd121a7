// Stand-in for the Spotify App Remote SDK's ListItem (the SDK is served by no registry here),
// written from SearchViewModel's calls.
package com.spotify.protocol.types;

/** One item of the Spotify app's content: a track, or something holding tracks. */
public class ListItem {

    public final String uri;
    public final String title;
    public final String subtitle;
    public final boolean playable;

    public ListItem(String uri, String title, String subtitle, boolean playable) {
        this.uri = uri;
        this.title = title;
        this.subtitle = subtitle;
        this.playable = playable;
    }
}
