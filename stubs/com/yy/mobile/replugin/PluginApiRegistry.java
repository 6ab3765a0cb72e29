package com.yy.mobile.replugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the plugin host's registry of the APIs other plugins publish (the host is
 * outside). Plugins register an implementation under its interface; callers look it up.
 */
public enum PluginApiRegistry {
    INSTANCE;

    private final Map<Class<?>, Object> apis = new ConcurrentHashMap<>();

    public <T> void registerApi(Class<T> type, T api) {
        apis.put(type, api);
    }

    public Object getApi(Class<?> type) {
        return apis.get(type);
    }
}
