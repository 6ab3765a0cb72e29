/*
 * Treats null and an empty collection alike, so callers need no separate null check.
 */
package com.yy.mobile.util.valid;

import java.util.Collection;

/** Emptiness checks. */
public final class ValidUtil {
    private ValidUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
