// Stand-in for the Spotify SDK's com.spotify.protocol.dispatch.ProtocolTransport (the SDK is
// served by no registry here): SubscriptionManager hands it to Subscription as a Transport.
package com.spotify.protocol.dispatch;

/** The transport of the protocol's messages; no member of it is called here. */
public interface ProtocolTransport extends Transport {
}
