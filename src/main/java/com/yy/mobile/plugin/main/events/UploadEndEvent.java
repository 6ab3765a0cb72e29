/*
 * Holds the result list by reference. The getter returns that same list, not a copy.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;

/** An upload of picked photos has ended: the urls they were uploaded to. */
public class UploadEndEvent {
    private final List<String> paths;

    public UploadEndEvent(List<String> paths) {
        this.paths = paths;
    }

    public List<String> getPaths() {
        return paths;
    }
}
