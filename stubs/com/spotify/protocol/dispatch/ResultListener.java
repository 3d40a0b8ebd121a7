// Stand-in for the Spotify SDK's com.spotify.protocol.dispatch.ResultListener (the SDK is served
// by no registry here), written from SubscriptionManager's calls.
package com.spotify.protocol.dispatch;

import com.spotify.protocol.types.Ids;

/** Receives the decoded results of one event record, keeping the latest as a future does. */
public class ResultListener<T> extends ResultFuture<T> {

    final Ids.Id id;

    public ResultListener(Ids.Id id) {
        this.id = id;
    }

    public void onResult(Result<T> result) {
        setResult(result);
    }

    public void onError(Exception error) {
        setError(error);
    }
}
