/*
 * reduce copies the current map and adds these methods, so a method with the same name replaces
 * the old one. Example: a state holding a→m1 and an action with a→m2 and b→m3 give a→m2, b→m3.
 */
package com.yy.mobile.model.action;

import com.yy.mobile.model.store.AppState;
import com.yy.mobile.model.store.ModelStore;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.HashMap;
import java.util.Map;

/** Adds JS methods, by name, to the app state's method map. */
public final class JsApiMethodAction implements ModelStore.Action {
    private final Map<String, IApiModule.IApiMethod> methods;

    public JsApiMethodAction(Map<String, IApiModule.IApiMethod> methods) {
        this.methods = methods;
    }

    @Override
    public AppState reduce(AppState state) {
        // The old state's map is never changed; a new AppState takes the copy, and the action's
        // map is read only at this point.
        Map<String, IApiModule.IApiMethod> map = new HashMap<>(state.getJsMethodMap());
        map.putAll(methods);
        return new AppState(map);
    }
}
