package com.yy.mobile.ylink.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The APIs the host app lends the plugin, looked up by type. */
public final class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private final Map<Class<?>, Object> apis = new ConcurrentHashMap<>();

    private CoreApiManager() {
    }

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public <T> void registerApi(Class<T> type, T api) {
        apis.put(type, api);
    }

    public <T> T getApi(Class<T> type) {
        return type.cast(apis.get(type));
    }
}
