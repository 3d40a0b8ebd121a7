/*
 * Pins down how this Optional behaves. of(null) is allowed and gives a present Optional holding
 * null, which is not equal to empty(). get() on empty throws NoSuchElementException, and two
 * Optionals holding equal values are equal.
 */
package com.dv.apps.purpleplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.NoSuchElementException;

import org.junit.Test;

public class OptionalTest {

    @Test
    public void ofNullIsPresentAndUnequalToEmpty() {
        assertTrue(Optional.of(null).isPresent());
        assertNull(Optional.of(null).get());
        assertFalse(Optional.empty().isPresent());
        assertNotEquals(Optional.empty(), Optional.of(null));
        assertEquals(Optional.empty(), Optional.empty());
        assertEquals(Optional.of("a"), Optional.of("a"));
        // toString puts the value in parentheses after the word Optional.
        assertEquals("Optional (a)", Optional.of("a").toString());
    }

    @Test(expected = NoSuchElementException.class)
    public void getOnEmptyThrows() {
        Optional.empty().get();
    }
}
