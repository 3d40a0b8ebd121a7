// Stand-in for the Spotify SDK's com.spotify.protocol.dispatch.Result (the SDK is served by no
// registry here): the interface that Results.Success and Results.Failure implement.
package com.spotify.protocol.dispatch;

/** The outcome of a request: a value on success, the error otherwise. */
public interface Result<T> {

    T value();

    boolean isSuccess();

    Throwable error();
}
