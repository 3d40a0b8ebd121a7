/*
 * Checks a string for null or zero length; a whitespace-only string counts as not empty.
 */
package com.dv.apps.purpleplayer.utils;

public class StringUtils {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
