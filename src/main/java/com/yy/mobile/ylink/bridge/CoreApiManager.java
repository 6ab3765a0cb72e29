/*
 * One shared instance in front of the plugin registry, with no cache: each lookup asks the
 * registry again.
 */
package com.yy.mobile.ylink.bridge;

import com.yy.mobile.replugin.PluginApiRegistry;

/** Looks up, by interface, the APIs that the host and other plugins publish in the plugin registry. */
public final class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();

    private CoreApiManager() {
    }

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    /**
     * A missing API comes back as null, and an object not of the asked type makes cast throw
     * ClassCastException.
     */
    public <T> T getApi(Class<T> type) {
        return type.cast(PluginApiRegistry.INSTANCE.getApi(type));
    }
}
