/*
 * The context is held weakly so a pending call doesn't keep it alive; get() gives null once the
 * context is collected, and the holder itself is null until set.
 */
package com.yy.mobile.js;

import android.content.Context;

import java.lang.ref.WeakReference;

/** What the web container hands to a call besides its JSON and callback. */
public class JsApiParam {
    private WeakReference<Context> contextHolder;

    public WeakReference<Context> getContextHolder() {
        return contextHolder;
    }

    public void setContextHolder(WeakReference<Context> contextHolder) {
        this.contextHolder = contextHolder;
    }
}
