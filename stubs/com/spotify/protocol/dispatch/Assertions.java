// Stand-in for the Spotify SDK's com.spotify.protocol.dispatch.Assertions (the SDK is served by
// no registry here), written from SubscriptionManager's calls.
package com.spotify.protocol.dispatch;

import android.util.Log;

/** Reports states that should not happen. */
public final class Assertions {

    private static final String TAG = "SpotifyProtocol";

    private Assertions() {
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }

    /**
     * A Java assertion: it fails where the VM enables assertions (tests), while the app, whose
     * runtime ignores them, goes on after the message was logged.
     */
    public static void check(boolean condition, String message) {
        assert condition : message;
    }
}
