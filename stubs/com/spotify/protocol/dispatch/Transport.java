// Stand-in for the Spotify SDK's com.spotify.protocol.dispatch.Transport (the SDK is served by no
// registry here): only a type that Subscription keeps.
package com.spotify.protocol.dispatch;

/** What carries messages to the other side; no member of it is called here. */
public interface Transport {
}
