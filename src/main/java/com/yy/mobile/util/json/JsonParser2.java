/*
 * One shared Gson serves every call, and Gson can be shared across threads.
 */
package com.yy.mobile.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** JSON of the bridge's answers, by Gson. */
public final class JsonParser2 {
    private static final Gson GSON = new Gson();

    private JsonParser2() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** The value of the JSON; null for JSON that can't be parsed. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // A null or empty input gives null from Gson itself, and JSON that doesn't match the
            // type throws JsonSyntaxException, which also yields null.
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
