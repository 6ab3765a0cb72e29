/*
 * Hands out its single concurrent map itself, so callers add and remove methods on it directly and
 * every holder sees the change.
 */
package com.yymobile.core.jscallmethod;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** JS methods that other parts of the app add at run time, by name. */
public class JsCallMethodCore {
    private final Map<String, IApiModule.IApiMethod> methodMap = new ConcurrentHashMap<>();

    public Map<String, IApiModule.IApiMethod> getMethodMap() {
        return methodMap;
    }
}
