/*
 * Checks how EventDispatcher routes a parsed message to its listeners. The type code in element 0
 * chooses one MessageDispatch.Listener callback, and the remaining elements become its arguments.
 * Recorder turns each callback into a string, so the expected list shows which callback ran, in
 * what order, and how its arguments arrived. dispatch() returns whether the message's type was
 * handled.
 */
package com.spotify.protocol.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.spotify.protocol.Message;
import com.spotify.protocol.MessageDispatch;
import com.spotify.protocol.codec.Value;
import com.spotify.protocol.codec.gson.GsonCodec;
import com.spotify.protocol.types.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {

    /** Writes each callback as its name and arguments, values in their encoded form. */
    static class Recorder implements MessageDispatch.Listener {
        final List<String> calls = new ArrayList<>();

        /**
         * A missing value prints as "-" and any other value in its encoded JSON form, so strings
         * keep their quotes.
         */
        private static String v(Value value) {
            return value == null ? "-" : value.asString();
        }

        public void onResult(Ids.Id id, Value value, String s) { calls.add("result " + id + v(value) + s); }
        public void onFailure(Ids.Id id, Value value, String s) { calls.add("failure " + id + v(value) + s); }
        public void onCompletion(Ids.Id id, Value value, String s) { calls.add("completion " + id + v(value) + s); }
        public void onNotification(Value value, String s) { calls.add("notification " + v(value) + s); }
        public void onError(Value value, String s) { calls.add("error " + v(value) + s); }
        public void onItemEvent(Ids.Id id, Value a, Value b, Value c) { calls.add("itemEvent " + id + v(a) + v(b) + v(c)); }
        public void onItem(int n, Value value) { calls.add("item " + n + v(value)); }
        /**
         * Keys are compared with the expected key and printed as true or false, so the test does
         * not depend on how a Key prints.
         */
        public void onRawEvent(Ids.Key key, int n, Value value) { calls.add("raw " + key.equals(Ids.Key.of(4)) + n + v(value)); }
        public void onPair(Ids.Id id, Ids.Key key) { calls.add("pair " + id + key.equals(Ids.Key.of(5))); }
    }

    private final EventDispatcher dispatcher = new EventDispatcher();
    private final Recorder recorder = new Recorder();

    private boolean dispatch(String json) throws Exception {
        return dispatcher.dispatch(new Message(GsonCodec.create().parse(json)));
    }

    @Test
    public void routesEachTypeToItsCallback() throws Exception {
        // Adding the same listener twice registers it once: ten dispatches give nine entries, one
        // for each message that reaches a callback.
        dispatcher.addListener(recorder);
        dispatcher.addListener(recorder);

        // Type 2 calls onItem with element 1 as the number and element 2 as the value; types 3 and
        // 6 pass a value and then a string.
        assertTrue(dispatch("[2,9,\"a\"]"));
        assertTrue(dispatch("[3,\"n\",\"d\"]"));
        assertTrue(dispatch("[6,\"e\",\"d\"]"));
        // Type 8 carries a sub-code in element 1, and element 2 becomes the id: 32 calls onResult,
        // 34 onFailure and 48 onCompletion.
        assertTrue(dispatch("[8,32,1,\"r\",\"d\"]"));
        assertTrue(dispatch("[8,34,2,\"f\",\"d\"]"));
        assertTrue(dispatch("[8,48,3,\"c\",\"d\"]"));
        // An unknown sub-code under type 8 still counts as dispatched but calls nothing, which is
        // why the list has no entry for it.
        assertTrue(dispatch("[8,99,3,\"c\",\"d\"]"));
        // Type 50 passes element 1 as the id and the next three elements as values, which prints
        // as "7123".
        assertTrue(dispatch("[50,7,1,2,3]"));
        // Type 33 pairs the id in element 1 with the key in element 2.
        assertTrue(dispatch("[33,6,5]"));
        // For type 36, element 1 is the key, element 2 the number and the last element the value;
        // "x" and "y" are not passed on.
        assertTrue(dispatch("[36,4,8,\"x\",\"y\",\"z\"]"));

        assertEquals(List.of(
                "item 9\"a\"",
                "notification \"n\"d",
                "error \"e\"d",
                "result 1\"r\"d",
                "failure 2\"f\"d",
                "completion 3\"c\"d",
                "itemEvent 7123",
                "pair 6true",
                "raw true8\"z\""), recorder.calls);
    }

    @Test
    public void reportsOtherTypesAsNotDispatched() throws Exception {
        dispatcher.addListener(recorder);

        // Types 35 and 99 return false and reach no listener.
        assertFalse(dispatch("[35,1,2]"));
        assertFalse(dispatch("[99]"));
        assertTrue(recorder.calls.isEmpty());
    }
}
