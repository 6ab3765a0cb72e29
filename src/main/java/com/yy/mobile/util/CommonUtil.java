/*
 * Passes emptiness checks on text through to StringUtils.
 */
package com.yy.mobile.util;

/** Small common checks. */
public final class CommonUtil {
    private CommonUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return StringUtils.isEmpty(text);
    }
}
