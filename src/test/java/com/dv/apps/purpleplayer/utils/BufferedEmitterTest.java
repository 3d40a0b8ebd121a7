/*
 * Checks that BufferedEmitter keeps pushed items until an observable is subscribed, delivers later
 * ones live, and on each new toObservable call completes the previous observable without replaying
 * what was already delivered.
 */
package com.dv.apps.purpleplayer.utils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

import rx.observers.TestSubscriber;

public class BufferedEmitterTest {

    @Test
    public void itemsWaitUntilSomeoneReceivesThem() {
        BufferedEmitter<String> emitter = new BufferedEmitter<>();
        // Pushed before anyone subscribes, so these wait in the buffer.
        emitter.push("a");
        emitter.push("b");
        TestSubscriber<String> first = new TestSubscriber<>();
        emitter.toObservable().subscribe(first);
        emitter.push("c");
        first.assertValues("a", "b", "c");

        // A new observable completes the previous one and replays nothing already received.
        emitter.toObservable();
        first.assertCompleted();
        emitter.push("d");
        TestSubscriber<String> second = new TestSubscriber<>();
        emitter.toObservable().subscribe(second);
        second.assertValues("d");

        TestSubscriber<String> third = new TestSubscriber<>();
        emitter.toObservable().subscribe(third);
        // d already went to second, so a third observable starts empty.
        assertEquals(Collections.emptyList(), third.getOnNextEvents());
    }
}
