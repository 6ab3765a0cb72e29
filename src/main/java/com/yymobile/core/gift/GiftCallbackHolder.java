/*
 * One static concurrent map shared across the app; an entry stays until it is removed, and null
 * keys or callbacks are rejected.
 */
package com.yymobile.core.gift;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The page callbacks of paid gifts on their way, by the key the gift request carries. */
public final class GiftCallbackHolder {
    public static final Map<String, IApiModule.IJsCallback> callbacks = new ConcurrentHashMap<>();

    private GiftCallbackHolder() {
    }
}
