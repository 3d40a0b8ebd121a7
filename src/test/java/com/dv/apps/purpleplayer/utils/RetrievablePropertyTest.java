package com.dv.apps.purpleplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.RemoteException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class RetrievablePropertyTest {

    private final RetrievableProperty<String> property = new RetrievableProperty<>("title", "none");
    private final TestSubscriber<String> values = new TestSubscriber<>();

    @Before
    public void setUp() {
        // Retrieval runs at once; the result still comes through the main looper.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        property.asObservable().subscribe(values);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private void load() {
        property.load();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadClearsTheValueThenDeliversTheRetrievedOne() {
        property.setValue("old");
        property.setPrimaryRetriever(() -> "new");
        property.setSecondaryRetriever(() -> "secondary");
        property.load();
        assertFalse(property.isPresent());
        assertTrue(property.hasValue());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("new", property.getValue());
        values.assertValues("old", "new");
    }

    @Test
    public void secondaryOnlyWithoutPrimaryAndNullGivesTheDefault() {
        property.setSecondaryRetriever(() -> "secondary");
        load();
        assertEquals("secondary", property.getValue());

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
        values.assertNoErrors();
        values.assertNoValues();
    }
}
