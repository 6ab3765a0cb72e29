/*
 * Receives web bus calls and forwards the method name and JSON to the web callback of the
 * DataModule, reached through the register method.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yymobile.core.webbus.WebBusCore;

import org.json.JSONObject;

/** Hands a web bus call for a registered page to that page through its {@link DataModule.IWebCallback}. */
final class WebBusRegisterCallback implements WebBusCore.Receiver {
    private final WebBusRegisterMethod method;

    WebBusRegisterCallback(WebBusRegisterMethod method) {
        this.method = method;
    }

    @Override
    public void onInvoke(String methodName, JSONObject json) {
        // Read on each call, so calls arriving while no callback is set are dropped.
        if (method.dataModule.webCallback != null) {
            method.dataModule.webCallback.handleJsonEvent(methodName, json);
        }
    }
}
