package com.yy.mobile.util.json;

import com.google.gson.Gson;

/** JSON of the bridge's answers, by Gson. */
public final class JsonParser2 {
    private static final Gson GSON = new Gson();

    private JsonParser2() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
