// Stand-in for the Spotify SDK's com.spotify.protocol.MessageDispatch (the SDK is served by no
// registry here): the two types that EventDispatcher implements and calls.
package com.spotify.protocol;

import com.spotify.protocol.codec.Value;
import com.spotify.protocol.types.Ids;

/** The contract between the message source and whatever reacts to messages. */
public final class MessageDispatch {

    private MessageDispatch() {
    }

    /** Hands each incoming message on to its listeners. */
    public interface Dispatcher {

        /** Returns false for a message that no listener method handles. */
        boolean dispatch(Message message);

        void addListener(Listener listener);
    }

    /** One callback per kind of message; the values are still encoded. */
    public interface Listener {

        void onResult(Ids.Id id, Value value, String detail);

        void onFailure(Ids.Id id, Value value, String detail);

        void onCompletion(Ids.Id id, Value value, String detail);

        void onNotification(Value value, String detail);

        void onError(Value value, String detail);

        void onItemEvent(Ids.Id id, Value first, Value second, Value third);

        void onItem(int number, Value value);

        void onRawEvent(Ids.Key key, int number, Value value);

        void onPair(Ids.Id id, Ids.Key key);
    }
}
