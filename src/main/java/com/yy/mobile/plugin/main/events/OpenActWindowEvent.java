/*
 * Holds the page's window request as one JSON string, fixed once constructed.
 */
package com.yy.mobile.plugin.main.events;

/** A page asks to open an activity window (window type 0) with its JSON. */
public class OpenActWindowEvent {
    private final String json;

    public OpenActWindowEvent(String json) {
        this.json = json;
    }
}
