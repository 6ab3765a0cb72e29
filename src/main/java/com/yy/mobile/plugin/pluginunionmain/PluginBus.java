/*
 * The enum's single constant creates the bus once, when the class loads, so every get call returns
 * the same instance.
 */
package com.yy.mobile.plugin.pluginunionmain;

import com.yy.mobile.CoreManager;

/** This plugin's own event bus, registered as "plugin_pluginunionmain". */
public enum PluginBus {
    INSTANCE;

    private final CoreManager bus = CoreManager.createBus(128, "plugin_pluginunionmain");

    public CoreManager get() {
        return bus;
    }
}
