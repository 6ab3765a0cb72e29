/*
 * Supplies an empty map of data methods.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.HashMap;
import java.util.Map;

/**
 * The data methods that live in the app state rather than in {@link DataModule}'s own fields.
 * Every data method of this plugin has its own path, so the registry starts with none; it gives
 * the app state its method map, which {@link DataModule} asks last.
 */
final class ApiMethodRegistry {

    /**
     * Each call returns a new, empty, mutable map, so the caller owns it and may fill it without
     * affecting other callers.
     */
    Map<String, IApiModule.IApiMethod> getMethods() {
        return new HashMap<>();
    }
}
