/*
 * Has the same shape as the type-0 window event, so a handler tells the two apart only by class.
 */
package com.yy.mobile.plugin.main.events;

/** A page asks to open an activity window of a non-zero window type, with its JSON. */
public class OpenActWindowTypeEvent {
    private final String json;

    public OpenActWindowTypeEvent(String json) {
        this.json = json;
    }
}
