/*
 * Checks how RetrievableProperty loads its value. load() first clears the value, then runs the
 * primary retriever, or the secondary one when no primary is set, and falls back to the default
 * when the primary returns null. Subscribers of asObservable() get the result only after the main
 * looper is idled, so the readAtOnce rule and TestLibrary's idle() are what make that timing
 * predictable.
 */
package com.dv.apps.purpleplayer.utils;

import static com.dv.apps.purpleplayer.TestLibrary.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import com.dv.apps.purpleplayer.TestLibrary;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class RetrievablePropertyTest {

    // Retrieval runs at once; the result still comes through the main looper.
    @Rule
    public TestRule readAtOnce = TestLibrary.readAtOnce();

    /**
     * "none" is the value a null retrieval yields; "title" is passed as given.
     */
    private final RetrievableProperty<String> property = new RetrievableProperty<>("title", "none");
    private final TestSubscriber<String> values = new TestSubscriber<>();

    @Before
    public void setUp() {
        // Subscribing before any test step lets each test assert the full sequence of emitted
        // values.
        property.asObservable().subscribe(values);
    }

    private void load() {
        property.load();
        idle();
    }

    @Test
    public void loadClearsTheValueThenDeliversTheRetrievedOne() {
        property.setValue("old");
        property.setPrimaryRetriever(() -> "new");
        property.setSecondaryRetriever(() -> "secondary");
        property.load();
        // Just after load() the value is cleared, yet hasValue() is still true. The retrieved
        // value only appears after idle().
        assertFalse(property.isPresent());
        assertTrue(property.hasValue());

        idle();
        assertEquals("new", property.getValue());
        // The cleared state is never emitted: subscribers see only the old value and then the
        // retrieved one.
        values.assertValues("old", "new");
    }

    @Test
    public void secondaryOnlyWithoutPrimaryAndNullGivesTheDefault() {
        property.setSecondaryRetriever(() -> "secondary");
        load();
        assertEquals("secondary", property.getValue());

        // Once a primary retriever is set the secondary is no longer used, and the primary's null
        // result gives the default "none".
        property.setPrimaryRetriever(() -> null);
        load();
        assertEquals("none", property.getValue());
        values.assertValues("secondary", "none");
    }

    @Test
    public void aFailedRetrievalLeavesTheValueAbsent() {
        property.setPrimaryRetriever(() -> {
            throw new RemoteException();
        });
        load();
        assertFalse(property.isPresent());
        // The thrown RemoteException is swallowed: subscribers get neither an error nor a value.
        values.assertNoErrors();
        values.assertNoValues();
    }
}
