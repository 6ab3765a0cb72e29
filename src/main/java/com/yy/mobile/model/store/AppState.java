/*
 * The map is wrapped read-only, so holders of the state can't change it; a new method set means a
 * new AppState, as JsApiMethodAction builds.
 */
package com.yy.mobile.model.store;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.Collections;
import java.util.Map;

/** The app's state held by {@link AppStore}: the JS methods the modules reach by name. */
public final class AppState {
    private final Map<String, IApiModule.IApiMethod> jsMethodMap;

    public AppState(Map<String, IApiModule.IApiMethod> jsMethodMap) {
        this.jsMethodMap = Collections.unmodifiableMap(jsMethodMap);
    }

    public Map<String, IApiModule.IApiMethod> getJsMethodMap() {
        return jsMethodMap;
    }
}
