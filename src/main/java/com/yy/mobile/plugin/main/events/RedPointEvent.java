/*
 * An immutable pair of an entry name and whether that entry's red point should show, fixed at
 * construction.
 */
package com.yy.mobile.plugin.main.events;

/** Turns the red point of one entry (such as "playTogether") on or off. */
public class RedPointEvent {
    private final String name;
    private final boolean show;

    public RedPointEvent(String name, boolean show) {
        this.name = name;
        this.show = show;
    }
}
