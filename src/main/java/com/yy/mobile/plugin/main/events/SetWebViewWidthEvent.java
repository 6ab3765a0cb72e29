/*
 * Pairs the page's width request JSON with the callback for the handler's reply. Both are set once
 * at construction.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

/** A page asks for its WebView's width; its handler answers the page through the callback. */
public class SetWebViewWidthEvent {
    private final String json;
    private final IApiModule.IJsCallback callback;

    public SetWebViewWidthEvent(String json, IApiModule.IJsCallback callback) {
        this.json = json;
        this.callback = callback;
    }
}
