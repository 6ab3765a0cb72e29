/*
 * Parses a trimmed long and answers the default on any failure: " 42 " gives 42, while "4.2" or
 * null gives the default.
 */
package com.yy.mobile.util;

/** Number parsing that answers a default instead of throwing. */
public final class ParseUtil {
    private ParseUtil() {
    }

    public static long parseLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
