/*
 * A process-wide map from name to bus: registering a name again replaces its bus, and an unknown
 * name gives null.
 */
package com.yy.android.sniper.api.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The buses that plugins register under their names. */
public final class EventApi {
    private static final Map<String, Object> PLUGIN_BUSES = new ConcurrentHashMap<>();

    private EventApi() {
    }

    public static void registerPluginBus(String name, Object bus) {
        // ConcurrentHashMap takes no nulls, so a null name or bus throws here.
        PLUGIN_BUSES.put(name, bus);
    }

    public static Object getPluginBus(String name) {
        return PLUGIN_BUSES.get(name);
    }
}
