// Stand-in for the Spotify App Remote SDK's ContentApi (the remote is another app, and the SDK is
// served by no registry here), written from SearchViewModel's calls.
package com.spotify.android.appremote.api;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.ListItem;
import com.spotify.protocol.types.ListItems;

/**
 * The Spotify app's content. That app is another program, so what it offers is what the host
 * installs with {@link #install}, the same through every remote; nothing while none is installed.
 */
public class ContentApi {

    /** The kinds of recommendation asked for. */
    public static class ContentType {
        public static final String DEFAULT = "default";
    }

    private static ListItem[] installed = {};

    /**
     * Installs the Spotify app offering these items; with none, the app is not on the device.
     */
    public static void install(ListItem... items) {
        installed = items;
    }

    public CallResult<ListItems> getRecommendedContentItems(String type) {
        // The type is ignored, and the result holds the installed items at once instead of
        // awaiting the Spotify app.
        return new CallResult<>(new ListItems(installed));
    }
}
