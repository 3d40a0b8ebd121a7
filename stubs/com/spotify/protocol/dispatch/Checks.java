// Stand-in for the Spotify SDK's com.spotify.protocol.dispatch.Checks (the SDK is served by no
// registry here), written from SubscriptionManager's calls.
package com.spotify.protocol.dispatch;

/** Argument checks that fail at once rather than later, far from the cause. */
public final class Checks {

    private Checks() {
    }

    /** Returns the reference, so a constructor can check and assign in one statement. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
