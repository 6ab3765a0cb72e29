/*
 * Holds the task system's type as an int, fixed once constructed.
 */
package com.yy.mobile.plugin.main.events;

/** A page asks to refresh the task system of the given type. */
public class RefreshTaskSystemEvent {
    private final int type;

    public RefreshTaskSystemEvent(int type) {
        this.type = type;
    }
}
