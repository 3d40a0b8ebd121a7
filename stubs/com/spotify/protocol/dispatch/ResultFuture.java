// Stand-in for the Spotify SDK's com.spotify.protocol.dispatch.ResultFuture (the SDK is served by
// no registry here), written from Subscription's and SubscriptionManager's calls.
package com.spotify.protocol.dispatch;

/**
 * Holds the latest result of a request. Successes keep the future open, since a subscription gets
 * one per event; an error ends it.
 */
public abstract class ResultFuture<T> {

    protected volatile Result<T> result;
    private volatile boolean done;

    public boolean isDone() {
        return done;
    }

    /** Called after each successful result is stored, while the future is still open. */
    protected void notifyResult() {
    }

    /** A failure is stored and ends the future without notifying, as it holds no value. */
    void setResult(Result<T> result) {
        this.result = result;
        if (result.isSuccess()) {
            notifyResult();
        } else {
            done = true;
        }
    }

    void setError(Throwable error) {
        setResult(Results.<T>failure(error));
    }
}
