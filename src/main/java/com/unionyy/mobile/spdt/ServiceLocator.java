/*
 * Keys are exact Class objects, so a service registered under an interface is found only through
 * that same interface.
 */
package com.unionyy.mobile.spdt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Finds the one instance registered for a service type. */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> type, T service) {
        // Registering again under a type replaces the earlier instance; a null type or service
        // throws, as ConcurrentHashMap takes no nulls.
        SERVICES.put(type, service);
    }

    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
