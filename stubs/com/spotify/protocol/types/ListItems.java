// Stand-in for the Spotify App Remote SDK's ListItems (the SDK is served by no registry here),
// written from SearchViewModel's calls.
package com.spotify.protocol.types;

/** A page of the Spotify app's content. */
public class ListItems {

    public final ListItem[] items;

    public ListItems(ListItem[] items) {
        this.items = items;
    }
}
