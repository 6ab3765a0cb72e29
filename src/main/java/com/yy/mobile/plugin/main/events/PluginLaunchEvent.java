/*
 * An immutable request that carries a plugin id, an extras Bundle and a launch flag, all set once
 * in the constructor.
 */
package com.yy.mobile.plugin.main.events;

import android.os.Bundle;

/** Asks the host to load a live plugin and start it with the given extras. */
public class PluginLaunchEvent {
    private final long pluginId;
    /**
     * The getter returns the same instance it was given, not a copy, so later edits by the sender
     * reach the receiver.
     */
    private final Bundle bundle;
    private final boolean launch;

    public PluginLaunchEvent(long pluginId, Bundle bundle, boolean launch) {
        this.pluginId = pluginId;
        this.bundle = bundle;
        this.launch = launch;
    }

    public long getPluginId() {
        return pluginId;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
