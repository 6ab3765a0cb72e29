/*
 * Forwards serialization unchanged to JsonParser2, so both give the same output for the same
 * value.
 */
package com.yy.mobile.util.json;

/** JSON under another name: the same as {@link JsonParser2}. */
public final class JsonParser {
    private JsonParser() {
    }

    public static String toJson(Object value) {
        return JsonParser2.toJson(value);
    }
}
