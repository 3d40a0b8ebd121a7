package com.spotify.protocol.dispatch;

import com.spotify.protocol.types.Ids;

/**
 * A subscription to the results of a request.
 */
public class Subscription<T> extends ResultFuture<T> {

  /** An interface to listen for completion messages */
  public interface Completion {
    /** Called when the subscription completes. */
    void onComplete();
  }

  /** An interface to listen for events from subscriptions */
  public interface Listener<T> {
    /** Called when a event is received from a subscription. */
    void onEvent(T event);
  }

  private volatile Listener<T> listener;
  private volatile Completion completion;

  private final Ids.Id requestId;
  private final Transport transport;

  /**
   * Constructs a new subscription.
   *
   * @param requestId the id of the request that created this subscription
   */
  public Subscription(Ids.Id requestId, Transport transport) {
    this.requestId = requestId;
    this.transport = transport;
  }

  @Override
  protected void notifyResult() {
    // Events are passed on only while the future is not done. They are dropped after completion,
    // or while no listener is set.
    if (!isDone() && listener != null) {
      listener.onEvent(result.value());
    }
  }

  /** Listen for results */
  public Subscription<T> setListener(Listener<T> listener) {
    this.listener = listener;

    // A successful result already held when the listener is set is delivered at once, so setting
    // the listener late does not miss it.
    if (result != null && result.isSuccess()) {
      notifyResult();
    }
    return this;
  }

  /**
   * Like notifyResult, this does nothing once the future is done or while no completion callback
   * is set.
   */
  final void notifyCompletion() {
    if (!isDone() && completion != null) {
      completion.onComplete();
    }
  }
}
