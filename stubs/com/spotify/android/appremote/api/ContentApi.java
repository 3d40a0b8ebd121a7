// Stand-in for the Spotify App Remote SDK's ContentApi (the remote is another app, and the SDK is
// served by no registry here), written from SearchViewModel's calls.
package com.spotify.android.appremote.api;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.ListItem;
import com.spotify.protocol.types.ListItems;

import java.util.ArrayList;
import java.util.List;

/**
 * The Spotify app's content. That app is not here, so it recommends only the items put in
 * {@link #recommended}.
 */
public class ContentApi {

    /** The kinds of recommendation asked for. */
    public static class ContentType {
        public static final String DEFAULT = "default";
    }

    public final List<ListItem> recommended = new ArrayList<>();

    public CallResult<ListItems> getRecommendedContentItems(String type) {
        return new CallResult<>(new ListItems(recommended.toArray(new ListItem[0])));
    }
}
