package com.yy.mobile.util.valid;

import java.util.Collection;

/** Checks on values the web page hands in. */
public final class ValidUtil {
    private ValidUtil() {
    }

    public static boolean isEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }
}
