/*
 * Holds only the outcome of a join or switch, as a CoreError. A receiver tests getError for null
 * to tell success from failure.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.CoreError;

/** A join or switch of channel ended; the error is null when it succeeded. */
public class SwitchChannelEvent {
    private final CoreError error;

    public SwitchChannelEvent(CoreError error) {
        this.error = error;
    }

    public CoreError getError() {
        return error;
    }
}
