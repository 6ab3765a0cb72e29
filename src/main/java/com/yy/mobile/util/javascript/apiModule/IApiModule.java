/*
 * Contracts of the JavaScript bridge: a module is found by its name and dispatches a method name
 * with its parameter string. It can answer at once through the returned string or later through
 * the callback.
 */
package com.yy.mobile.util.javascript.apiModule;

import android.content.Context;

/**
 * A module of the JavaScript bridge: a web page calls {@code module.method(params, callback)}.
 */
public interface IApiModule {

    String getModuleName();

    String invokeMethod(String method, String params, IJsCallback callback);

    void release();

    /** Hands a value back to the web page. */
    interface IJsCallback {
        void invokeCallback(String result);
    }

    /** One method of a module, found by its name. */
    interface IApiMethod {
        String methodName();

        String invoke(String params, IJsCallback callback, Context context);
    }
}
