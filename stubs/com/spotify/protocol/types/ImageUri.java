// Stand-in for the Spotify SDK's com.spotify.protocol.types.ImageUri (the SDK is served by no
// registry here), written from GsonCodec's calls.
package com.spotify.protocol.types;

/** The address of an image on the other side, carried as its raw text. */
public class ImageUri {

    public final String raw;

    public ImageUri(String raw) {
        this.raw = raw;
    }
}
