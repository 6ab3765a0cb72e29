/*
 * JsBinders calls inject when registering; JsModuleFinder asks contains before invoke, and calls
 * release when the module is released.
 */
package com.yy.mobile.js;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

/** Dispatches the method names of one module to their handlers. */
public interface JsBinder {
    void inject();

    boolean contains(String method);

    String invoke(String method, String params, IApiModule.IJsCallback callback, JsApiParam jsApiParam);

    void release();

    String getModuleName();
}
