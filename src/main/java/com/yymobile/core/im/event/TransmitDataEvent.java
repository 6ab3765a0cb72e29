/*
 * Immutable event carrying one string that is passed on unchanged from the page to its listeners.
 */
package com.yymobile.core.im.event;

/** Data a page hands to the client for whoever listens (the page's own JSON string). */
public class TransmitDataEvent {
    private final String data;

    public TransmitDataEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
