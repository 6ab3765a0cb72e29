/*
 * An immutable pair of a storage key and the value the page stored there. Both fields are fixed at
 * construction.
 */
package com.yy.mobile.plugin.main.events;

/** A page stored (or, with an empty result, removed) a value on disk under a key. */
public class PersistWebDataEvent {
    private final String key;
    private final String result;

    public PersistWebDataEvent(String key, String result) {
        this.key = key;
        this.result = result;
    }
}
