/*
 * Mirrors the dp layout event. Only the class tells a handler to read the numbers in the JSON as
 * pixels, and the callback carries its reply.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

/** A page asks for a layout change in pixels; its handler answers the page through the callback. */
public class SetLayoutPxEvent {
    private final String json;
    private final IApiModule.IJsCallback callback;

    public SetLayoutPxEvent(String json, IApiModule.IJsCallback callback) {
        this.json = json;
        this.callback = callback;
    }
}
