// Stand-in for the Spotify App Remote SDK's CallResult (the SDK is served by no registry here),
// written from SearchViewModel's calls.
package com.spotify.protocol.client;

/**
 * The answer to a call to the Spotify app. The stand-in's answers are there at once, so a
 * callback hears them as it is set.
 */
public class CallResult<T> {

    public interface ResultCallback<T> {
        void onResult(T data);
    }

    private final T result;

    public CallResult(T result) {
        this.result = result;
    }

    public CallResult<T> setResultCallback(ResultCallback<T> callback) {
        // The SDK calls back later, once the Spotify app answers.
        callback.onResult(result);
        return this;
    }
}
