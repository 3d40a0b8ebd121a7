/*
 * Checks SubscriptionManager's bookkeeping. Request and event records get distinct subscription
 * ids and can be looked up by id, and a request record can also be found by a key registered
 * later. Records decode delivered values into their declared class: an event record stores either
 * a success or a CodecException failure. A request record's subscription passes values to its
 * listener until a decoding error ends it.
 */
package com.spotify.protocol.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.spotify.protocol.codec.CodecException;
import com.spotify.protocol.codec.MessageReader;
import com.spotify.protocol.codec.gson.GsonCodec;
import com.spotify.protocol.types.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionManagerTest {

    private final SubscriptionManager manager = new SubscriptionManager();

    /** Elements 0 and 1 decode as Integer, element 2 does not. */
    private MessageReader values() throws CodecException {
        return GsonCodec.create().parse("[1,2,\"x\"]");
    }

    @Test
    public void recordsGetUniqueIdsAndKeys() {
        SubscriptionManager.RequestRecord<?> request = manager.createRequestRecord(null, Integer.class);
        SubscriptionManager.EventRecord<?> event = manager.createEventRecord(Integer.class);

        assertNotEquals(request.subscriptionId, event.subscriptionId);
        assertSame(request, manager.getRequestRecord(request.subscriptionId));
        assertSame(event, manager.getEventRecord(event.subscriptionId));
        // A request record starts with the empty key until registerKey assigns one, and that key
        // is also written into the record itself.
        assertEquals(Ids.Key.EMPTY, request.key);

        manager.registerKey(request.subscriptionId, Ids.Key.of(3));
        assertSame(request, manager.getRequestRecordByKey(Ids.Key.of(3)));
        assertEquals(Ids.Key.of(3), request.key);
        // Looking up a key that was never registered gives null.
        assertNull(manager.getRequestRecordByKey(Ids.Key.of(4)));

        // Removing a record by id also drops the key mapping that registerKey added.
        manager.removeRequestRecord(request.subscriptionId);
        assertNull(manager.getRequestRecordByKey(Ids.Key.of(3)));
    }

    @Test
    public void eventRecordDeliversDecodedValuesAndFailures() throws Exception {
        SubscriptionManager.EventRecord<Integer> record = manager.createEventRecord(Integer.class);

        record.deliver(values().getValue(1));
        // The listener's result holds the latest delivery, decoded as the record's declared class.
        assertEquals(Integer.valueOf(2), record.listener.result.value());

        record.deliver(values().getValue(2));
        assertFalse(record.listener.result.isSuccess());
        assertTrue(record.listener.result.error() instanceof CodecException);
    }

    @Test
    public void subscriptionPassesEventsUntilAnError() throws Exception {
        SubscriptionManager.RequestRecord<Integer> record =
                manager.createRequestRecord(null, Integer.class);
        List<Integer> events = new ArrayList<>();

        // This 1 arrives before any listener is set, yet it is handed over once setListener is
        // called, which is why events starts with 1.
        record.deliver(values().getValue(0));
        record.subscription.setListener(events::add);
        record.deliver(values().getValue(1));
        // The string at index 2 fails to decode and ends the subscription, so the 1 delivered
        // after it is dropped and isDone() becomes true.
        record.deliver(values().getValue(2));
        record.deliver(values().getValue(0));

        assertEquals(List.of(1, 2), events);
        assertTrue(record.subscription.isDone());
    }
}
