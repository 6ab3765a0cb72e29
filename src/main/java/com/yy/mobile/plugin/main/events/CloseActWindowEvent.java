/*
 * Both fields are fixed at construction and held as given, so the callback stays reachable for as
 * long as the event is held.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

/** A page asks to close the activity window; its handler answers the page through the callback. */
public class CloseActWindowEvent {
    private final String json;
    private final IApiModule.IJsCallback callback;

    public CloseActWindowEvent(String json, IApiModule.IJsCallback callback) {
        this.json = json;
        this.callback = callback;
    }
}
