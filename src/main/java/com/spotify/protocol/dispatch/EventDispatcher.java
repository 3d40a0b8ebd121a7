/*
 * Routes each incoming message to every registered listener according to its numeric type, pulling
 * arguments out of the message by position and calling the listener method that matches. dispatch
 * returns true only for the seven handled types; any other type, including 35, returns false and
 * calls no listener. Listeners live in a concurrent set, so one can be added while a dispatch is
 * looping, and each listener is called once per handled message.
 */
package com.spotify.protocol.dispatch;

import com.spotify.protocol.Message;
import com.spotify.protocol.MessageDispatch.Dispatcher;
import com.spotify.protocol.MessageDispatch.Listener;
import com.spotify.protocol.types.Ids;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EventDispatcher implements Dispatcher {

  /**
   * Backed by ConcurrentHashMap, so adding during iteration does not throw; adding the same
   * listener twice keeps a single entry.
   */
  private final Set<Listener> listeners =
      Collections.newSetFromMap(new ConcurrentHashMap<Listener, Boolean>());

  @Override
  public boolean dispatch(Message message) {
    // Routes by the numeric message type; unhandled types are reported as not dispatched.
    switch (message.type()) {
      case 2:
        dispatchItem(message);
        break;
      case 3:
        dispatchNotification(message);
        break;
      case 6:
        dispatchError(message);
        break;
      case 8:
        dispatchSubscriptionEvent(message);
        break;
      case 50:
        dispatchThreeArgs(message);
        break;
      case 33:
        dispatchPair(message);
        break;
      case 36:
        dispatchRawEvent(message);
        break;
      // Type 35 is listed but gets the same false result as an unknown type.
      case 35:
        return false;
      default:
        return false;
    }
    return true;
  }

  @Override
  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  private void dispatchSubscriptionEvent(Message message) {
    for (Listener listener : listeners) {
      // Field 1 picks the callback: 32 result, 34 failure, 48 completion; any other value calls
      // nothing, yet dispatch still returns true.
      int eventType = message.getInt(1);
      switch (eventType) {
        case 32:
          listener.onResult(
              Ids.Id.of(message.getInt(2)), message.getValue(3), message.getString(4));
          break;
        case 34:
          listener.onFailure(
              Ids.Id.of(message.getInt(2)), message.getValue(3), message.getString(4));
          break;
        case 48:
          listener.onCompletion(
              Ids.Id.of(message.getInt(2)), message.getValue(3), message.getString(4));
          break;
      }
    }
  }

  private void dispatchNotification(Message message) {
    for (Listener listener : listeners) {
      listener.onNotification(message.getValue(1), message.getString(2));
    }
  }

  private void dispatchError(Message message) {
    for (Listener listener : listeners) {
      listener.onError(message.getValue(1), message.getString(2));
    }
  }

  private void dispatchThreeArgs(Message message) {
    for (Listener listener : listeners) {
      listener.onItemEvent(
          Ids.Id.of(message.getInt(1)),
          message.getValue(2),
          message.getValue(3),
          message.getValue(4));
    }
  }

  private void dispatchItem(Message message) {
    for (Listener listener : listeners) {
      listener.onItem(message.getInt(1), message.getValue(2));
    }
  }

  private void dispatchRawEvent(Message message) {
    for (Listener listener : listeners) {
      // Index 5 carries the payload; indices 3 and 4 are not read here.
      listener.onRawEvent(Ids.Key.of(message.getInt(1)), message.getInt(2), message.getValue(5));
    }
  }

  private void dispatchPair(Message message) {
    for (Listener listener : listeners) {
      listener.onPair(Ids.Id.of(message.getInt(1)), Ids.Key.of(message.getInt(2)));
    }
  }
}
