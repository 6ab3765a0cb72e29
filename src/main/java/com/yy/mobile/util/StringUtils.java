/*
 * String tests that accept null, and a long parse that falls back to 0.
 */
package com.yy.mobile.util;

/** Small string checks. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isTrue(String text) {
        // Case is ignored only for "true": "TRUE" and "1" pass, while null and "yes" fail.
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    public static long safeParseLong(String text) {
        return ParseUtil.parseLong(text, 0L);
    }
}
