/*
 * Both names give one shared instance, so a post through either name reaches observers registered
 * through the other.
 */
package com.yy.mobile;

/** The event bus under its other name: the same bus as {@link CoreManager#getDefault()}. */
public final class EventManager {
    private EventManager() {
    }

    public static CoreManager getDefault() {
        return CoreManager.getDefault();
    }
}
