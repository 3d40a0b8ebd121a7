/*
 * Keeps the bookkeeping for outstanding requests and event listeners. Each record gets a fresh id
 * from one shared counter, is stored in a concurrent map under that id, and later receives raw
 * values through deliver, which decodes them into the class recorded at creation and hands either
 * a success result or the decoding error to the subscription or listener. Request records can also
 * be found by a key, bound to their id with registerKey, which needs the record to exist already.
 * Records stay in their maps until the remove methods are called.
 */
package com.spotify.protocol.dispatch;

import static com.spotify.protocol.dispatch.Checks.checkNotNull;

import com.spotify.base.annotations.Nullable;
import com.spotify.protocol.codec.Value;
import com.spotify.protocol.types.Ids;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Manages subscription data.
 *
 * <p>Keeps the request records, the event records and the keys registered for requests, each
 * record under a unique id.
 */
public class SubscriptionManager {
  /**
   * Shared by both record kinds, so request and event ids never repeat: the first id is 0, then 1,
   * and so on, wrapping to negative values after Integer.MAX_VALUE.
   */
  private final AtomicInteger idCounter = new AtomicInteger(0);

  private final Map<Ids.Id, EventRecord<?>> eventRecords = new ConcurrentHashMap<>();
  private final Map<Ids.Id, RequestRecord<?>> requestRecords = new ConcurrentHashMap<>();
  /**
   * Reverse index from key to request id; getRequestRecordByKey looks up the id here, then the
   * record in requestRecords.
   */
  private final Map<Ids.Key, Ids.Id> idsByKey = new ConcurrentHashMap<>();

  Ids.Id nextId() {
    return Ids.Id.of(idCounter.getAndIncrement());
  }

  <T> EventRecord<T> createEventRecord(Class<T> c) {
    Ids.Id id = nextId();
    final ResultListener<T> resultListener = new ResultListener<>(id);
    EventRecord<T> eventRecord = new EventRecord<>(id, resultListener, c);
    eventRecords.put(eventRecord.subscriptionId, eventRecord);
    return eventRecord;
  }

  <T> RequestRecord<T> createRequestRecord(ProtocolTransport transport, Class<T> c) {
    Ids.Id requestId = nextId();
    Subscription<T> subscription = new Subscription<>(requestId, transport);
    RequestRecord<T> requestRecord = new RequestRecord<>(requestId, subscription, c);
    requestRecords.put(requestRecord.subscriptionId, requestRecord);
    return requestRecord;
  }

  RequestRecord<?> getRequestRecord(Ids.Id id) {
    return requestRecords.get(id);
  }

  @Nullable
  RequestRecord<?> getRequestRecordByKey(Ids.Key key) {
    Ids.Id id = idsByKey.get(key);
    return id != null ? getRequestRecord(id) : null;
  }

  void registerKey(Ids.Id id, Ids.Key key) {
    // The key is stored even when no record exists, so a later lookup by this key yields null;
    // registering the same key again rebinds it to the newer id.
    idsByKey.put(key, id);
    RequestRecord<?> requestRecord = getRequestRecord(id);
    if (requestRecord != null) {
      requestRecord.key = key;
    } else {
      String log = String.format("Cannot find a subscription record for [%s]", id);
      Assertions.log(log);
      Assertions.check(false, log);
    }
  }

  EventRecord<?> getEventRecord(Ids.Id id) {
    return eventRecords.get(id);
  }

  void removeEventRecord(Ids.Id id) {
    eventRecords.remove(id);
  }

  void removeRequestRecord(Ids.Id subscriptionId) {
    requestRecords.remove(subscriptionId);
  }

  /**
   * Stores additional state about a {@link Subscription}.
   *
   * <p>This information is needed to dispatch results to a {@link Subscription}.
   */
  static class RequestRecord<T> {

    /**
     * Stays EMPTY until registerKey binds a key to this record's id.
     */
    Ids.Key key = Ids.Key.EMPTY;

    final Class<T> resultClass;
    final Ids.Id subscriptionId;
    final Subscription<T> subscription;

    RequestRecord(Ids.Id subscriptionId, Subscription<T> subscription, Class<T> c) {
      this.resultClass = c;
      this.subscriptionId = checkNotNull(subscriptionId);
      this.subscription = checkNotNull(subscription);
    }

    public void deliver(Value value) {
      try {
        // Any exception from decoding or from setResult goes to setError, so a payload that does
        // not fit resultClass ends the call as an error on the subscription rather than
        // propagating to the caller.
        Result<T> result = Results.success(value.getAs(resultClass));
        subscription.setResult(result);
      } catch (Exception e) {
        subscription.setError(e);
      }
    }

    @Override
    public int hashCode() {
      // Identity is the id alone, matching the map key, so two records with the same id are equal
      // whatever their class or subscription.
      return subscriptionId.hashCode();
    }

    @Override
    public boolean equals(Object other) {
      if (other instanceof RequestRecord) {
        return subscriptionId.equals(((RequestRecord<?>) other).subscriptionId);
      }
      return false;
    }
  }

  /** Stores the state needed to dispatch results to a {@link ResultListener}. */
  static class EventRecord<T> {

    private final Class<T> resultClass;
    final Ids.Id subscriptionId;
    final ResultListener<T> listener;

    EventRecord(Ids.Id subscriptionId, ResultListener<T> listener, Class<T> c) {
      this.resultClass = c;
      this.subscriptionId = checkNotNull(subscriptionId);
      this.listener = checkNotNull(listener);
    }

    public void deliver(Value value) {
      try {
        // As in RequestRecord, a decoding failure goes to the listener's onError instead of
        // propagating out of deliver.
        Result<T> result = Results.success(value.getAs(resultClass));
        listener.onResult(result);
      } catch (Exception e) {
        listener.onError(e);
      }
    }

    @Override
    public int hashCode() {
      return subscriptionId.hashCode();
    }

    @Override
    public boolean equals(Object other) {
      if (other instanceof EventRecord) {
        return subscriptionId.equals(((EventRecord<?>) other).subscriptionId);
      }
      return false;
    }
  }
}
