/*
 * Checks that isNullOrEmpty is true only for null and the empty string. A blank string such as a
 * single space counts as not empty.
 */
package com.dv.apps.purpleplayer.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void onlyNullAndEmptyCountAsEmpty() {
        assertTrue(StringUtils.isNullOrEmpty(null));
        assertTrue(StringUtils.isNullOrEmpty(""));
        assertFalse(StringUtils.isNullOrEmpty(" "));
    }
}
